/*
 * A suspend block that copies the shared total into the percent progress bar each time it runs.
 */
package com.talbetra.app.ui.player

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class ShowDecryptProgress(private val activity: PlayerActivity, private val total: AtomicReference<Long>) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // The value is read when the block runs, so the bar shows whatever was last stored, cut to
        // an Int.
        activity.binding.progressBarPercent.progress = total.get().toInt()
    }
}
