package state;

/**
 * Cast state shared by the screens: whether the SDK is bound, and the connected device.
 */
public class ConnectionState {

    public static boolean connected;
    public static String deviceName = "";
    public static boolean sdkInitialized;
}
