/*
 * Holds one upload grant from the server: where the file goes and the credentials that sign that
 * upload, beside BaseProtocol's status fields.
 */
package com.app.module.protocol.bean;

import com.app.module.BaseProtocol;

/** Temporary OSS upload credentials (/api/public/getAliOss): the file is PUT to bucket/uploadFilename at endpoint. */
public class AliOss extends BaseProtocol {
    private String endpoint;
    /**
     * accessKeyId, accessKeySecret and securityToken form one set from the same answer and are
     * used together.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucket;
    /**
     * The object name inside bucket; the upload is stored under this name, not under the local
     * file name.
     */
    private String uploadFilename;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getUploadFilename() {
        return uploadFilename;
    }

    public void setUploadFilename(String uploadFilename) {
        this.uploadFilename = uploadFilename;
    }
}
