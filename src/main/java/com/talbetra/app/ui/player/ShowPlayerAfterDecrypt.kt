/*
 * A suspend block that swaps the screen from decrypt progress to the player view, hiding the
 * description and the percent bar.
 */
package com.talbetra.app.ui.player

import com.talbetra.app.utils.gone
import com.talbetra.app.utils.visible
import kotlinx.coroutines.CoroutineScope

class ShowPlayerAfterDecrypt(private val activity: PlayerActivity) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        activity.binding.txtDesc.gone()
        // The plain progress bar stays shown alongside the player view.
        activity.binding.progressBar.visible()
        activity.binding.progressBarPercent.gone()
        activity.binding.playerView.visible()
    }
}
