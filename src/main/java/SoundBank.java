/*
 * Loads fifteen Nokia Sound objects from .ott resources when it is constructed and plays one at a
 * time by slot number. Each slot is filled from a fixed file with a fixed byte count, and several
 * slots share a file. Slots 1, 12 and 13 read 12.ott, and slots 5, 8 and 14 read 5.ott. playSound
 * stops the current sound before it starts the new one.
 */
import com.nokia.mid.sound.Sound;

import java.io.InputStream;

public class SoundBank
{
  private Sound[] sounds = new Sound[15];
  private Sound currentSound;

  /**
   * A failure in any load ends the whole constructor. The slots from that point on stay null, and
   * playSound on them would throw.
   */
  public SoundBank()
  {
    try {
      this.sounds[0] = new Sound(readResource("/sb/0.ott", 101), 1);
      this.sounds[1] = new Sound(readResource("/sb/12.ott", 30), 1);
      this.sounds[2] = new Sound(readResource("/sb/2.ott", 22), 1);
      this.sounds[3] = new Sound(readResource("/sb/3.ott", 52), 1);
      this.sounds[4] = new Sound(readResource("/sb/4.ott", 70), 1);
      this.sounds[5] = new Sound(readResource("/sb/5.ott", 25), 1);
      this.sounds[6] = new Sound(readResource("/sb/6.ott", 23), 1);
      this.sounds[7] = new Sound(readResource("/sb/7.ott", 72), 1);
      this.sounds[8] = new Sound(readResource("/sb/5.ott", 25), 1);
      this.sounds[9] = new Sound(readResource("/sb/9.ott", 42), 1);
      this.sounds[10] = new Sound(readResource("/sb/10.ott", 30), 1);
      this.sounds[11] = new Sound(readResource("/sb/11.ott", 31), 1);
      this.sounds[12] = new Sound(readResource("/sb/12.ott", 30), 1);
      this.sounds[13] = new Sound(readResource("/sb/12.ott", 30), 1);
      this.sounds[14] = new Sound(readResource("/sb/5.ott", 25), 1);
    }
    catch (Exception e) {
    }
  }

  public void stopSound() {
    if (this.currentSound != null) {
      this.currentSound.stop();
    }
    this.currentSound = null;
  }

  /**
   * There is no range check, so an id outside 0 to 14 throws ArrayIndexOutOfBoundsException to the
   * caller.
   */
  public void playSound(int id) {
    System.out.println("sound num:" + id);
    stopSound();
    System.gc();
    this.currentSound = this.sounds[id];
    this.currentSound.play(1);
  }

  /**
   * Reads in a loop because one read may return fewer bytes than asked. The loop stops when the
   * array is full, since a zero-length read returns 0, or when the stream ends. A shorter file
   * leaves trailing zero bytes. Any failure returns whatever was filled before it.
   */
  public byte[] readResource(String path, int size) {
    byte[] data = null;
    try {
      InputStream in = getClass().getResourceAsStream(path);
      data = new byte[size];
      int i = 0, j;
      while ((j = in.read(data, i, size - i)) > 0) i += j;
      in.close();
    }
    catch (Exception e) {
    }
    return data;
  }
}
