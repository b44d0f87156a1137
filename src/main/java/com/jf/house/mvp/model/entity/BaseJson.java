/*
 * Wraps an answer with a code, a message and a typed payload; isSuccess compares the code with
 * "10000".
 */
package com.jf.house.mvp.model.entity;

/**
 * Backend answer wrapper: {"code":"10000","msg":...,"data":...}; code "10000" means success.
 */
public class BaseJson<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // Putting the constant first makes a missing code count as failure rather than throw.
        return "10000".equals(code);
    }
}
