/*
 * A suspend block, built with a caught exception, that hides both progress bars, shows the play
 * button and toasts one of two error strings chosen from the exception message.
 */
package com.talbetra.app.ui.player

import com.talbetra.app.R
import com.talbetra.app.utils.gone
import com.talbetra.app.utils.toast
import com.talbetra.app.utils.visible
import kotlinx.coroutines.CoroutineScope

class ShowPlayError(private val activity: PlayerActivity, private val e: Exception) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // Playback could not be prepared: reset the UI and tell the user why
        activity.binding.progressBar.gone()
        activity.binding.progressBarPercent.gone()
        activity.binding.imgPlay.visible()
        // A message containing "space left" selects the no-space string; any other message, or a
        // null one, falls back to the generic play error.
        e.message?.let { message ->
            if (message.contains("space left")) {
                activity.toast(R.string.error_no_space_left)
            } else {
                activity.toast(R.string.error_play)
            }
        } ?: run {
            activity.toast(R.string.error_play)
        }
    }

}
