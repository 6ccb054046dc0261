// Stand-in for the payment SDK's BankInfo (not the vendor's code): a bank picked in the select list.
package com.base.bj.paysdk.domain;

import java.io.Serializable;

public class BankInfo implements Serializable {
    public String bankName;
}
