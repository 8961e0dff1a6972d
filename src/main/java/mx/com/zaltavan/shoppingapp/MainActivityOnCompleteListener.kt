/*
 * Implements a completion listener for a String task, and onComplete only reads isSuccessful.
 */
package mx.com.zaltavan.shoppingapp

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class MainActivityOnCompleteListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        task.isSuccessful
    }
}
