package com.samsung.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Samsung handset's clip API, which no registry serves. It reads the clip's
 * resource, failing with an IOException when there is none, and keeps whether it plays; no sound
 * is made. Only the members that SoundPlayer calls are here.
 */
public class AudioClip
{
  private byte[] data;
  private int type;
  private boolean playing=false;

  public AudioClip(int type, String filename) throws IOException
  {
    InputStream in=getClass().getResourceAsStream(filename);
    if(in==null)
    {
      throw new IOException("no clip "+filename);
    }
    data=new byte[in.available()];
    in.read(data);
    in.close();
    this.type=type;
  }

  public void play(int loop, int volume)
  {
    playing=true;
  }

  public void stop()
  {
    playing=false;
  }
}
