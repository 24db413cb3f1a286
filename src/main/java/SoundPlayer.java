/*
 * Loads the clips /sb/0.mmf to /sb/<count-1>.mmf into an array and plays one at a time by index.
 * playSound first stops any clip still marked current, and failures while loading or playing are
 * only printed.
 */
import com.samsung.util.AudioClip;

public class SoundPlayer
{
  private AudioClip currentClip;
  private AudioClip[] clips;
  
  public SoundPlayer(int count)
  {
    try
    {
      clips=new AudioClip[count];
      for(int j=0; j < clips.length; j++)
      {
        clips[j]=new AudioClip(1, "/sb/"+j+".mmf");
      }
    }
    catch(Exception e)
    {
      System.out.println("samsung sound make err");
    }
  }
  
  public void playSound(int id)
  {
    if(currentClip != null)
    {
      stopSound();
    }
    try
    {
      currentClip=clips[id];
      currentClip.play(1, 3);
    }
    catch(Exception ex)
    {
      System.out.println("sound play err:"+id);
    }
  }
  
  public void stopSound()
  {
    if(currentClip != null) { currentClip.stop(); }
    currentClip=null;
  }
}
