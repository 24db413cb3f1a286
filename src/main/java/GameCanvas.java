/*
 * Shows a loading bar while a background thread fills in texts, sounds and images, then runs a
 * six-row menu whose rows open text screens or act directly. The constructor reads the stored
 * settings and starts the thread on run. Each load step is followed by a repaint, and the last
 * step sets menu, which switches paint from the bar to the menu and lets keyPressed act. Keys move
 * cursor, or scroll top over the shown lines, and FIRE hands the row to choose. Sound goes to the
 * one back end loadSound managed to create, and playSound and stopSound check the back ends in the
 * order it tried them.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;

/**
 * The canvas the MIDlet shows. Its thread loads the texts, sounds and images behind a loading
 * bar, then the menu leads to the help, tutorial, ranking, sound, about and exit entries.
 */
public class GameCanvas extends Canvas implements Runnable
{
  /**
   * Must equal the number of cases in run's switch, 0 to 17; a step numbered at or past it never
   * runs, and paint divides by it to size the bar.
   */
  static final int LOAD_STEPS=18;
  static final int MENU_TUNE=3;
  static final int CURSOR_SOUND=1;
  static final int CHOICE_SOUND=2;
  // Menu rows: help, tutorial, ranking, sound, about, exit.
  static final int ROWS=6;
  
  Masterofsushi midlet;
  GameStorage storage;
  TextDataLoader texts;
  ImageBank images;
  MidiPlayer midiPlayer;
  SoundThread effect;
  SoundBank soundBank;
  SoundPlayer soundPlayer;
  // 0 when the phone plays audio/amr, as MidiPlayer and SoundThread read it.
  int soundMode=1;
  /**
   * True only when both the stored flag and the stored enabled record are set; the sound row flips
   * it.
   */
  boolean soundOn;
  /**
   * Written by the loading thread and read by paint for the bar width.
   */
  int loadStep=0;
  // The menu text stays null until loading ends.
  String[] menu;
  int cursor=0;
  // The lines of the text screen shown, or null on the menu.
  String[] lines;
  /**
   * Index of the first text line drawn; kept between 0 and the point where the last line just
   * fits.
   */
  int top=0;
  /**
   * Set while the first help page shows, so FIRE opens the second page instead of returning to the
   * menu.
   */
  boolean helpGoesOn=false;
  
  public GameCanvas(Display display, Masterofsushi midlet)
  {
    this.midlet=midlet;
    storage=new GameStorage();
    texts=new TextDataLoader(storage.language);
    images=new ImageBank();
    soundOn=storage.soundOn && storage.loadSoundEnabled();
    // Started last, once every field run uses has been set.
    new Thread(this).start();
  }
  
  public void run()
  {
    for(loadStep=0;loadStep<LOAD_STEPS;loadStep++)
    {
      switch(loadStep)
      {
        case 0: texts.run(); break;
        case 1: loadSound(); break;
        case 2: images.loadMenuImages(); break;
        case 3: images.loadBgImages(); break;
        case 4: images.loadIconImages(); break;
        case 5: images.loadHeroImages(); break;
        case 6: images.loadStageBgImages(); break;
        case 7: images.loadOwnerImages(); break;
        case 8: images.loadMtImages(); break;
        case 9: images.loadCookSetImages(); break;
        case 10: images.loadNumberImages(); break;
        case 11: images.loadMtNameImages(); break;
        case 12: images.loadGiveImages(); break;
        case 13: images.loadFeelImages(); break;
        case 14: images.loadFaceImages(); break;
        case 15: images.loadCharmImages(); break;
        case 16: images.loadEndImage(); break;
        // Setting menu last is what ends the loading screen and unlocks the keys.
        case 17: menu=storage.loadMenu(); break;
      }
      repaint();
    }
    playSound(MENU_TUNE);
  }
  
  void loadSound()
  {
    try
    {
      // Probes for the media API. A missing class throws, and the catch then tries the Nokia tones
      // and then the Samsung clips, so at most one back end field ends up non-null.
      Class.forName("javax.microedition.media.Manager");
      String[] types=Manager.getSupportedContentTypes(null);
      for(int i=0;i<types.length;i++)
      {
        // soundMode drops to 0 if any supported type is audio/amr, and otherwise stays 1.
        if(types[i].equals("audio/amr"))
        {
          soundMode=0;
        }
      }
      // If this constructor throws, midiPlayer stays null and the catch tries the other back ends.
      midiPlayer=new MidiPlayer(soundMode);
    }
    catch(Throwable e)
    {
      try
      {
        Class.forName("com.nokia.mid.sound.Sound");
        soundBank=new SoundBank();
      }
      catch(Throwable e1)
      {
        try
        {
          Class.forName("com.samsung.util.AudioClip");
          soundPlayer=new SoundPlayer(12);
        }
        catch(Throwable e2)
        {
          // With no back end, all three fields stay null and playSound does nothing.
          System.out.println("no sound api");
        }
      }
    }
  }
  
  void playSound(int id)
  {
    if(!soundOn)
    {
      return;
    }
    if(midiPlayer!=null)
    {
      // The menu tune goes to the shared MidiPlayer. Each effect gets a new SoundThread, and
      // effect keeps only the latest one, so stopSound can stop only that one.
      if(id==MENU_TUNE)
      {
        midiPlayer.playSound(id);
      }
      else
      {
        effect=new SoundThread(id,soundMode);
        new Thread(effect).start();
      }
    }
    else if(soundBank!=null)
    {
      soundBank.playSound(id);
    }
    else if(soundPlayer!=null)
    {
      soundPlayer.playSound(id);
    }
  }
  
  /**
   * Does not check soundOn, so turning sound off also silences a tune already playing.
   */
  void stopSound()
  {
    if(midiPlayer!=null)
    {
      midiPlayer.stopPlayer();
    }
    if(effect!=null)
    {
      effect.stopPlayer();
    }
    if(soundBank!=null)
    {
      soundBank.stopSound();
    }
    if(soundPlayer!=null)
    {
      soundPlayer.stopSound();
    }
  }
  
  // The sound row shows entry 3 while sound is on and entry 4 while it is off, and each entry
  // has the menu picture of the same number.
  int entry(int row)
  {
    // Example: rows 0 to 2 map to themselves, row 3 maps to 3 or 4, and rows 4 and 5 map to 5 and
    // 6, so menu needs at least seven entries.
    if(row<3)
    {
      return row;
    }
    if(row==3 && soundOn)
    {
      return 3;
    }
    return row+1;
  }
  
  void choose()
  {
    top=0;
    if(cursor==0)
    {
      lines=storage.loadFirstHelp();
      helpGoesOn=true;
    }
    else if(cursor==1)
    {
      lines=storage.loadTutorial();
    }
    else if(cursor==2)
    {
      String[][] scores=storage.loadScores();
      // Counts the rows that have a name and assumes they come first. An empty table gives only
      // the heading.
      int count=0;
      for(int i=0;i<scores.length;i++)
      {
        if(scores[i][0]!=null)
        {
          count++;
        }
      }
      // The heading is the menu entry itself, then one numbered row a stored score.
      lines=new String[count+1];
      lines[0]=menu[2];
      for(int i=0;i<count;i++)
      {
        lines[i+1]=(i+1)+". "+scores[i][0]+" "+scores[i][1];
      }
    }
    else if(cursor==3)
    {
      // Writes the flipped flag and reads it back, so soundOn follows what storage holds. lines
      // stays null, so the menu is redrawn with entry 3 or 4.
      storage.saveSoundEnabled(!soundOn);
      soundOn=storage.loadSoundEnabled();
      if(soundOn)
      {
        playSound(MENU_TUNE);
      }
      else
      {
        stopSound();
      }
    }
    else if(cursor==4)
    {
      lines=storage.loadAbout();
    }
    else
    {
      // Sound is stopped before destroyApp.
      stopSound();
      midlet.destroyApp(true);
    }
  }
  
  protected void keyPressed(int keyCode)
  {
    if(menu==null)
    {
      return;
    }
    int action=getGameAction(keyCode);
    if(lines==null)
    {
      if(action==UP || action==DOWN)
      {
        // UP adds ROWS-1, which is -1 modulo 6. Example: cursor 0 with UP gives 5, and cursor 5
        // with DOWN gives 0.
        cursor=(cursor+(action==UP ? ROWS-1 : 1))%ROWS;
        playSound(CURSOR_SOUND);
      }
      else if(action==FIRE)
      {
        playSound(CHOICE_SOUND);
        choose();
      }
    }
    else if(action==UP && top>0)
    {
      top--;
    }
    else if(action==DOWN && top+storage.screenHeight/lineHeight()<lines.length)
    {
      top++;
    }
    else if(action==FIRE)
    {
      top=0;
      if(helpGoesOn)
      {
        lines=storage.loadSecondHelp();
        helpGoesOn=false;
      }
      else
      {
        lines=null;
        playSound(MENU_TUNE);
      }
    }
    repaint();
  }
  
  int lineHeight()
  {
    return Font.getDefaultFont().getHeight();
  }
  
  protected void paint(Graphics g)
  {
    // Layout uses the stored screen size, while the white fill covers the real canvas.
    int w=storage.screenWidth;
    int h=storage.screenHeight;
    int lh=lineHeight();
    g.setColor(0xFFFFFF);
    g.fillRect(0,0,getWidth(),getHeight());
    g.setColor(0x000000);
    if(menu==null)
    {
      g.drawString(texts.loadingText,w/2,h/2-lh,Graphics.TOP|Graphics.HCENTER);
      g.drawRect(8,h/2+2,w-17,8);
      // Multiplying before dividing keeps integer precision. Example: w=176 gives 160*9/18=80 at
      // step 9.
      g.fillRect(8,h/2+2,(w-16)*loadStep/LOAD_STEPS,9);
    }
    else if(lines==null)
    {
      g.drawString(texts.title,w/2,2,Graphics.TOP|Graphics.HCENTER);
      // Example: h=176 and lh=16 give rows of (176-20)/6=26.
      int rowHeight=(h-lh-4)/ROWS;
      for(int row=0;row<ROWS;row++)
      {
        int y=lh+4+row*rowHeight;
        Image picture=images.menuImages[entry(row)];
        if(picture!=null)
        {
          g.drawImage(picture,8,y,Graphics.TOP|Graphics.LEFT);
        }
        g.drawString(menu[entry(row)],32,y,Graphics.TOP|Graphics.LEFT);
        if(row==cursor)
        {
          g.drawRect(4,y-1,w-9,rowHeight-2);
        }
      }
    }
    else
    {
      // Draws only lines that fit entirely within h, the same limit DOWN scrolls to.
      for(int i=top;i<lines.length && (i-top+1)*lh<=h;i++)
      {
        g.drawString(lines[i],2,(i-top)*lh,Graphics.TOP|Graphics.LEFT);
      }
    }
  }
}
