/*
 * Loads twelve media players from numbered resources under /sb/ when it is constructed, then plays
 * one of them at a time by index. playSound stops whichever player is current before it starts the
 * requested one, so only one plays at once. The players stay in the array between calls and are
 * reused. A slot whose resource failed to load holds null.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class MidiPlayer
implements PlayerListener
{
  private Player currentPlayer;
  private Player[] players = new Player[12];

  private int loopCount = 0;

  private int currentIndex = 0;

  /**
   * Mode 0 loads AMR for indices 1, 2, 5, 6, 8, 9 and 10 and MIDI for the rest. Any other mode
   * loads MIDI for all twelve. For example, index 5 gives /sb/5.amr in mode 0 and /sb/5.mid
   * otherwise.
   */
  public MidiPlayer(int mode)
  {
    for (int i = 0; i < this.players.length; i++)
      if (mode == 0)
      {
        if ((i == 1) || (i == 2) || (i == 5) || (i == 6) || (i == 8) || (i == 9) || (i == 10))
        {
          this.players[i] = createPlayer("/sb/" + i + ".amr", "audio/amr", 1);
        }
        else
        {
          this.players[i] = createPlayer("/sb/" + i + ".mid", "audio/midi", 1);
        }
      }
      else
        this.players[i] = createPlayer("/sb/" + i + ".mid", "audio/midi", 1);
  } 
  /**
   * Stops the player but does not close it, so it stays usable in the array. Only the current
   * reference is cleared. A failure while stopping is ignored.
   */
  public void stopPlayer()
  {
    if (this.currentPlayer != null) {
      try {
        this.currentPlayer.stop();
      }
      catch (Exception e) {
      }
      this.currentPlayer = null;
      System.gc();
    }
  }

  public void playerUpdate(Player player, String event, Object eventData)
  {
  }
  /**
   * Synchronized so that concurrent calls cannot interleave the stop and the start. An id outside
   * 0 to 11, or a slot left null by a failed load, throws inside the try and is only printed.
   */
  public void playSound(int id) {
    try {
      synchronized (this) {
        System.out.println("play sound midi:" + id);
        stopPlayer();
        // Players 3 and 7 are closed and rebuilt on each call so they play from the beginning. The
        // others are only stopped, so a replay resumes where stop left off.
        if ((id == 3) || (id == 7)) {
          if (this.players[id] != null) this.players[id].close();
          this.players[id] = createPlayer("/sb/" + id + ".mid", "audio/midi", 1);
        }
        this.currentPlayer = this.players[id];
        this.currentPlayer.start();
        this.currentIndex = id;
      }
    }
    catch (Exception e) {
      System.out.println("play sound err:" + e);
    }
  }
  /**
   * Returns null when the resource or the player cannot be created, so the caller's slot stays
   * empty.
   */
  private Player createPlayer(String path, String type, int loops) {
    try {
      return Manager.createPlayer(getClass().getResourceAsStream(path), type);
    }
    catch (Exception e) {
      System.out.println("sound play err:" + e);
    }return null;
  }
}
