// Stand-in for the Bmob SDK's BmobException (its served AAR needs the vendor's cloud): a failed Bmob call with an error code.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    private int errorCode;

    public BmobException(String msg) {
        super(msg);
    }

    public BmobException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
