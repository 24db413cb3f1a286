/*
 * Plays one sound on its own thread. The sound id and mode are fixed at construction, and run
 * creates, prefetches and starts a new player for that sound. stopPlayer stops and closes that
 * player and drops the reference, so it must be called before the object is reused or discarded.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class SoundThread
implements Runnable, PlayerListener
{
  private int soundId;
  private Player player;
  private int playMode = 0;

  public SoundThread(int soundId, int playMode)
  {
    this.soundId = soundId;
    this.playMode = playMode;
  }

  public void stopPlayer() {
    if (this.player != null) {
      try {
        this.player.stop();
        this.player.close();
      }
      catch (Exception e) {
      }
      this.player = null;
    }
  }

  public void playerUpdate(Player player, String event, Object eventData)
  {
  }
  /**
   * In mode 0, ids 1, 2, 5, 6, 8, 9 and 10 play /sb/<id>.amr and every other id plays
   * /sb/<id>.mid. Other modes always use MIDI, so id 4 in mode 0 gives /sb/4.mid.
   */
  public void run() {
    if (this.playMode == 0) {
      if ((this.soundId == 1) || (this.soundId == 2) || (this.soundId == 5) || (this.soundId == 6) || (this.soundId == 8) || (this.soundId == 9) || (this.soundId == 10))
      {
        playSound("/sb/" + this.soundId + ".amr", "audio/amr");
      }
      else {
        playSound("/sb/" + this.soundId + ".mid", "audio/midi");
      }
    }else playSound("/sb/" + this.soundId + ".mid", "audio/midi");
  }

  private void playSound(String path, String type)
  {
    System.out.println("sound play:" + path);
    startPlayer(path, type, 1);
  } 
  /**
   * Prefetch acquires the player's resources before start, so start has less to do. If a step
   * fails, the error is printed and this.player keeps whatever was assigned, so stopPlayer can
   * still close it.
   */
  private void startPlayer(String path, String type, int loops) {
    try {
      this.player = Manager.createPlayer(getClass().getResourceAsStream(path), type);
      this.player.setLoopCount(loops);
      this.player.prefetch();
      System.out.println("Done with Prefetch, Calling Start");
      this.player.start();
    } catch (Exception e) {
      System.out.println("sound play err:" + e);
    }
  }
}
