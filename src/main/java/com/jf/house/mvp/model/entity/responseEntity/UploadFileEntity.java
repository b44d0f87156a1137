/*
 * Carries the single url string of an upload result.
 */
package com.jf.house.mvp.model.entity.responseEntity;

public class UploadFileEntity {
    public String url;
}
