/*
 * Abstracts how an AsyncTask is started with its typed arguments.
 */
package com.android.common.executor;

import android.os.AsyncTask;

public interface AsyncTaskExecInterface {

    public <T> void execute(AsyncTask<T, ?, ?> task, T... args);

}
