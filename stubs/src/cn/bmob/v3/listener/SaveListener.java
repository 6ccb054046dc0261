// Stand-in for the Bmob SDK's SaveListener (its served AAR needs the vendor's cloud): result of BmobObject.save.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T objectId, BmobException e);
}
