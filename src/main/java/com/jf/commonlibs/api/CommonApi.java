/*
 * Shared constants: the success and signature-error response codes and the base domain.
 */
package com.jf.commonlibs.api;

/**
 * 公共和平台常用常量
 */

public interface CommonApi {

    String RequestSuccess = "10000";//接口成功
    String SignError = "10003";

    String APP_HOUSE_DOMAIN = "https://backend.example/";
}
