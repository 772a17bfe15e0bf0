package app.task;

/**
 * The outcome of a task: success, its message and its data.
 */
public final class ResultBean<T> {
    /**
     * On the failures built by ControlTask and PosServer, data is null.
     */
    public boolean success;
    public String msg;
    public T data;

    public ResultBean(boolean success, String msg, T data) {
        this.success = success;
        this.msg = msg;
        this.data = data;
    }
}
