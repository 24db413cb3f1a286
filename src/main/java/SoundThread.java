import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays one sound per run on a new player, using the same AMR-or-MIDI rule as MidiPlayer.
 */
public class SoundThread
implements Runnable, PlayerListener
{
  private int soundId;
  private Player player;
  private int playMode = 0;

  public SoundThread(int paramInt1, int paramInt2)
  {
    this.soundId = paramInt1;
    this.playMode = paramInt2;
  }

  public void stopPlayer() {
    if (this.player != null) {
      try {
        this.player.stop();
        // Closing releases the player's resources, which stop alone would keep.
        this.player.close();
      }
      catch (Exception localException) {
      }
      this.player = null;
    }
  }

  public void playerUpdate(Player paramPlayer, String paramString, Object paramObject)
  {
  }
  public void run() {
    String str = "audio/midi";
    if (this.playMode == 0) {
      if ((this.soundId == 1) || (this.soundId == 2) || (this.soundId == 5) || (this.soundId == 6) || (this.soundId == 8) || (this.soundId == 9) || (this.soundId == 10))
      {
        playSound(new StringBuffer().append("/sb/").append(this.soundId).append(".amr").toString(), "audio/amr");
      }
      else {
        playSound(new StringBuffer().append("/sb/").append(this.soundId).append(".mid").toString(), "audio/midi");
      }
    }else playSound(new StringBuffer().append("/sb/").append(this.soundId).append(".mid").toString(), "audio/midi");
  }

  private void playSound(String paramString1, String paramString2)
  {
    System.out.println(new StringBuffer().append("sound play:").append(paramString1).toString());
    startPlayer(paramString1, paramString2, 1);
  } 
  private void startPlayer(String paramString1, String paramString2, int paramInt) {
    try {
      this.player = Manager.createPlayer(getClass().getResourceAsStream(paramString1), paramString2);
      // A loop count of 1 plays the sound once. Prefetching acquires resources before start, and
      // any failure is only printed.
      this.player.setLoopCount(paramInt);
      this.player.prefetch();
      System.out.println("Done with Prefetch, Calling Start");
      this.player.start();
    } catch (Exception localException) {
      System.out.println(new StringBuffer().append("sound play err:").append(localException).toString());
    }
  }
}
