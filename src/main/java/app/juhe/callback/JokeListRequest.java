package app.juhe.callback;

import java.util.List;

import stark.common.apis.juhe.bean.JhJokeBean;

// Subclass that carries the List<JhJokeBean> type argument.
public class JokeListRequest extends m4.a_2<List<JhJokeBean>> {
    /**
     * Implicitly calls the no-argument constructor of m4.a_2.
     */
    public JokeListRequest(JokeRequestOptions options) {
    }
}
