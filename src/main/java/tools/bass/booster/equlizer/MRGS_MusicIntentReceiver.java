/*
 * Receives broadcast intents and returns from onReceive without reading the intent or the context.
 */
package tools.bass.booster.equlizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MRGS_MusicIntentReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
    }
}
