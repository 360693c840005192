// Stand-in for com.grepix.gikit.GIKitListener (the maker's kit, not served): the answer of GIKit.chkJsn.
package com.grepix.gikit;

public interface GIKitListener {

    void success(Object response);

    void error(Object response);
}
