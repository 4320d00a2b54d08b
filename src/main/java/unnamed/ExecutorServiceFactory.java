/*
 * Supplier that builds a new ExecutorHub on every get from the current values of four providers:
 * context, executor, task runner and render settings. Nothing is cached, so each call reads every
 * provider again.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorServiceFactory implements Supplier {
    public final Provider<Context> contextProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<TaskRunner> taskRunnerProvider;
    public final Provider<RenderSettings> renderSettingsProvider;

    public ExecutorServiceFactory(Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<TaskRunner> taskRunnerProvider, Provider<RenderSettings> renderSettingsProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.renderSettingsProvider = renderSettingsProvider;
    }

    @Override
    public final Object get() {
        // Provider values are passed by position, in constructor order.
        return new ExecutorHub(this.contextProvider.get(), this.executorProvider.get(), this.taskRunnerProvider.get(), this.renderSettingsProvider.get());
    }
}
