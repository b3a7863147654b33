/** Stand-in for the cast vendor's SDK (not served): the bind (licence check) result. */
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {

    void onBindCallback(boolean success);
}
