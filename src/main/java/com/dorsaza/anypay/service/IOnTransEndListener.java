package com.dorsaza.anypay.service;

/**
 * Told the result of a transaction that AppHelper.callTrans started, once it ends.
 */
public interface IOnTransEndListener {
    /**
     * @param resultCode the control app's result code
     * @param result     its "result" extra (JSON), or null when it sent none
     */
    void onTransEnd(int resultCode, String result);
}
