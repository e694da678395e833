/*
 * Runs a list of TaskInterceptor objects over one TaskRequest, moving a shared index through the
 * list and turning the request's result into a status code. The index starts at -1, so the first
 * asynchronous process call selects the first interceptor.
 */
package unnamed;

import java.util.List;

/**
 * 拦截器链处理器
 */

public class InterceptorChain implements TaskInterceptor.Chain {
    public static final String TAG = "TaskChain";

    public int index = -1;
    public List<TaskInterceptor> interceptors;
    public TaskRequest request;

    public InterceptorChain(List<TaskInterceptor> interceptors, TaskRequest request) {
        this.interceptors = interceptors;
        this.request = request;
    }

    @Override
    public TaskResult process(boolean isSync) {
        // A sync call reruns the current interceptor instead of advancing; if it comes before any
        // async call, index is still -1 and get throws.
        if (!isSync)
            index++;
        interceptors.get(index).intercept(this);
        return getRequest().getResult();
    }

    @Override
    public TaskRequest getRequest() {
        return request;
    }

    /**
     * Returns 101 if the result is canceled and 102 if it is stopped, checked first; otherwise 100
     * at the last interceptor and 103 while more remain.
     */
    @Override
    public int proceed() {
        TaskResult result = request.getResult();
        if (result instanceof TaskResult.Canceled) {
            return 101;
        }
        if (result instanceof TaskResult.Stopped) {
            return 102;
        }
        if (index == interceptors.size() - 1) {
            return 100;
        }
        return 103;
    }
}
