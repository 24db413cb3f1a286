import com.samsung.util.AudioClip;

public class SoundPlayer
{
  private AudioClip currentClip;
  private AudioClip[] clips;
  
  public SoundPlayer(int i)
  {
    try
    {
      // Clip j comes from /sb/j.mmf, and if one fails it and every later slot stay null.
      clips=new AudioClip[i];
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
  
  public void playSound(int maxSound)
  {
    // Only one clip plays at a time, so the previous one is stopped first.
    if(currentClip != null)
    {
      stopSound();
    }
    try
    {
      currentClip=clips[maxSound];
      currentClip.play(1, 3);
    }
    catch(Exception ex)
    {
      System.out.println("sound play err:"+maxSound);
    }
  }
  
  public void stopSound()
  {
    if(currentClip != null) { currentClip.stop(); }
    currentClip=null;
  }
}
