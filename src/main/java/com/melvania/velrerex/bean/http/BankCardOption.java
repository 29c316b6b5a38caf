/*
 * Pairs a bank code with a bank name, exposing the name as text and the code as value.
 */
package com.melvania.velrerex.bean.http;

public class BankCardOption {
    private String bankCode = "";
    private String bankName = "";

    public BankCardOption(String code, String name) {
        bankCode = code;
        bankName = name;
    }

    /**
     * Leaves both fields as empty strings rather than null.
     */
    public BankCardOption() {
        bankCode = "";
        bankName = "";
    }

    public String getText(){
        return bankName;
    }

    public String getValue(){
        return bankCode;
    }

    /**
     * Returns the name, so anything that renders the option through toString shows the name; a
     * null name yields null.
     */
    @Override
    public String toString() {
        return bankName;
    }
}
