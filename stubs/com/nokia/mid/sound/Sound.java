package com.nokia.mid.sound;

/**
 * Stand-in for the Nokia handset's tone API, which no registry serves. It keeps the tone data it
 * is given and whether it plays; no sound is made. Only the members that SoundBank calls are here.
 */
public class Sound
{
  private byte[] data;
  private int type;
  private boolean playing=false;

  public Sound(byte[] data, int type)
  {
    this.data=data;
    this.type=type;
  }

  public void play(int loop)
  {
    playing=true;
  }

  public void stop()
  {
    playing=false;
  }
}
