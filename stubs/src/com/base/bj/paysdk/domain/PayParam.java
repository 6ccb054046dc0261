// Stand-in for the payment SDK's PayParam (not the vendor's code): the order shown on the pay screen.
package com.base.bj.paysdk.domain;

import java.io.Serializable;

public class PayParam implements Serializable {
    public String goodsName;
    public long amount;
}
