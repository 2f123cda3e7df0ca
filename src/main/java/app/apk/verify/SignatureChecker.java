package app.apk.verify;

import app.core.request.options.VerifyOptions;

/**
 * 创建校验回调
 *
 * @param <R> 资源类型
 */
public interface SignatureChecker<R> {
    //按选项创建回调
    VerifyCallback<R> createCallback(VerifyOptions options, boolean verify);
}
