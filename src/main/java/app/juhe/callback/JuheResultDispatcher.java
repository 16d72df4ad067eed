package app.juhe.callback;

import stark.common.apis.juhe.bean.JhComRetBean;
import stark.common.basic.retrofit.IReqRetCallback;

/**
 * Unwraps a juhe answer for the relays: a failed request or a missing envelope passes the request's
 * message on; an envelope with a non-zero error_code fails with its reason; otherwise the listener
 * gets the envelope's result.
 */
public class JuheResultDispatcher {

    public static void dispatch(boolean success, String apiMsg, JhComRetBean bean, IReqRetCallback listener) {
        // With no listener the result is dropped.
        if (listener == null) {
            return;
        }
        // A failure reports apiMsg, never bean.reason, since bean may be null here.
        if (!success || bean == null) {
            listener.onResult(false, apiMsg, null);
        } else if (bean.error_code != 0) {
            // Any non-zero code, negative included, counts as failure, and the result is not
            // passed on.
            listener.onResult(false, bean.reason, null);
        } else {
            listener.onResult(true, bean.reason, bean.result);
        }
    }
}
