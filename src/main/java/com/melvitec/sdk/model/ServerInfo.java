package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Server description with product, version and supported protocols, all nullable.
 */
public class ServerInfo implements Serializable {
    @SerializedName("product")
    private String product;
    @SerializedName("protocols")
    private List<ProtocolInfo> protocols;
    @SerializedName("version")
    private String version;

    /**
     * Gets product name
     * <p>
     * Product name
     *
     * @return Product name
     **/
    public String getProduct() {
        return this.product;
    }

    /**
     * Gets list of protocols the server supports
     * <p>
     * Supported protocols
     *
     * @return List of protocols the server supports
     **/
    public List<ProtocolInfo> getProtocols() {
        return this.protocols;
    }

    /**
     * Gets product version
     * <p>
     * Product version
     *
     * @return Product version
     **/
    public String getVersion() {
        return this.version;
    }

    /**
     * Prints version before protocols, unlike the field order.
     */
    @Override
    public String toString() {
        return "ServerInfo {" +
                "product='" + getProduct() + '\'' +
                ", version='" + getVersion() + '\'' +
                ", protocols='" + getProtocols() + '\'' +
                '}';
    }
}
