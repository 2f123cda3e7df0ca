package app.apk.verify;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 资源与目标视图的回调
 *
 * @param <R> 资源类型
 */
public interface VerifyCallback<R> {
    //回调
    boolean verify(R model, DrawableHolder target);
    //视图以及其Drawable的持有者
    public interface DrawableHolder {
        //视图
        View getView();

        //获取当前的Drawable对象
        Drawable getIcon();

        //设置Drawable对象
        void setIcon(Drawable drawable);
    }
}
