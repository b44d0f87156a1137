/*
 * Holds a phone binding request: user id, token, phone number and captcha.
 */
package com.jf.house.mvp.model.entity.requestEntity.mine;

public class MinePhoneRequestEntity {
    public long uid;
    public String token;
    public String phone;
    public String captcha;
}
