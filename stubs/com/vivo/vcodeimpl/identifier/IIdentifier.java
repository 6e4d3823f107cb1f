// Stand-in for the tracker SDK's device-identifier supplier.
package com.vivo.vcodeimpl.identifier;

public interface IIdentifier {
    String getSN();

    String getEmmcid();

    String getGuid();

    String getAsid();

    String getGaid();

    String getOaid();

    String getVaid();

    String getAaid();

    String getDid();
}
