import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Creates twelve players up front. playSound with an index from 0 to 11 stops the current player
 * and starts the chosen one.
 */
public class MidiPlayer
implements PlayerListener
{
  private Player currentPlayer;
  private Player[] players = new Player[12];

  private int loopCount = 0;

  private int currentIndex = 0;

  public MidiPlayer(int paramInt)
  {
    String str = "audio/midi";
    for (int i = 0; i < this.players.length; i++)
      if (paramInt == 0)
      {
        // In mode 0 these indices load AMR files. Every other index, and every index in other
        // modes, loads MIDI. SoundThread uses the same rule.
        if ((i == 1) || (i == 2) || (i == 5) || (i == 6) || (i == 8) || (i == 9) || (i == 10))
        {
          this.players[i] = createPlayer(new StringBuffer().append("/sb/").append(i).append(".amr").toString(), "audio/amr", 1);
        }
        else
        {
          this.players[i] = createPlayer(new StringBuffer().append("/sb/").append(i).append(".mid").toString(), "audio/midi", 1);
        }
      }
      else
        this.players[i] = createPlayer(new StringBuffer().append("/sb/").append(i).append(".mid").toString(), "audio/midi", 1);
  } 
  public void stopPlayer()
  {
    if (this.currentPlayer != null) {
      try {
        this.currentPlayer.stop();
      }
      catch (Exception localException) {
      }
      this.currentPlayer = null;
      System.gc();
    }
  }

  public void playerUpdate(Player paramPlayer, String paramString, Object paramObject)
  {
  }
  public void playSound(int paramInt) {
    try {
      // Serializes stopping and starting when several threads request sounds.
      synchronized (this) {
        System.out.println(new StringBuffer().append("play sound midi:").append(paramInt).toString());
        stopPlayer();
        // Players 3 and 7 are closed and rebuilt on each call so they play from the beginning. The
        // others are only stopped, so a replay resumes where stop left off.
        if ((paramInt == 3) || (paramInt == 7)) {
          if (this.players[paramInt] != null) this.players[paramInt].close();
          this.players[paramInt] = createPlayer(new StringBuffer().append("/sb/").append(paramInt).append(".mid").toString(), "audio/midi", 1);
        }
        this.currentPlayer = this.players[paramInt];
        this.currentPlayer.start();
        this.currentIndex = paramInt;
      }
    }
    catch (Exception localException) {
      System.out.println(new StringBuffer().append("play sound err:").append(localException).toString());
    }
  }
  private Player createPlayer(String paramString1, String paramString2, int paramInt) {
    try {
      // Returns null on failure. Playing that slot later throws inside playSound's try, and the
      // error is only printed.
      return Manager.createPlayer(getClass().getResourceAsStream(paramString1), paramString2);
    }
    catch (Exception localException) {
      System.out.println(new StringBuffer().append("sound play err:").append(localException).toString());
    }return null;
  }
}
