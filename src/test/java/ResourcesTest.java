/*
 * Checks what the started game loaded: settings, texts, every image slot and each sound back end.
 * inPieces defines a class anew through a loader whose resource streams return at most 16 bytes
 * per read. Its tests then show that loading survives streams that fill a buffer in several reads.
 * Those classes differ from the ones the test was compiled against, so they are reached only by
 * reflection. The sound test captures the printed output while every back end plays every slot.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResourcesTest
{
  static GameCanvas canvas;

  @BeforeClass
  public static void start() throws Exception
  {
    canvas=Phone.start();
  }

  @Test
  public void settingsOverrideTheDefaults()
  {
    assertEquals(176,canvas.storage.screenWidth);
    assertEquals(176,canvas.storage.screenHeight);
    assertEquals("en",canvas.storage.language);
  }

  @Test
  public void textsFillTheFieldsUpToTheLastEntry()
  {
    assertEquals("Sushi Restaurant",canvas.texts.title);
    assertEquals("Best",canvas.texts.hudLines[10]);
    assertEquals("Loading...",canvas.texts.loadingText);
    assertEquals("Extra 4",canvas.texts.extraLines[3]);
  }

  void assertAllEntries(int count, String[] entries)
  {
    assertEquals(count,entries.length);
    for(int i=0;i<count;i++)
    {
      assertNotNull(entries[i]);
      // An entry starting with "null" shows a null joined into text.
      assertFalse(entries[i],entries[i].startsWith("null"));
    }
  }

  @Test
  public void eachTextLoaderReturnsAllItsEntries()
  {
    assertAllEntries(19,canvas.storage.loadMenu());
    assertAllEntries(3,canvas.storage.loadFirstHelp());
    assertAllEntries(7,canvas.storage.loadSecondHelp());
    assertAllEntries(5,canvas.storage.loadAbout());
    assertAllEntries(13,canvas.storage.loadTutorial());
  }

  @Test
  public void anEmptyEntryLoadsAsEmptyText()
  {
    TextDataLoader loader=new TextDataLoader("empty");
    loader.run();
    assertEquals("Third",loader.introLines[0]);
    GameStorage storage=new GameStorage();
    storage.language="empty";
    assertArrayEquals(new String[]{"First","","Third"},storage.loadFirstHelp());
  }

  /**
   * Loads the named class anew through a loader whose resource streams give at most 16 bytes a
   * read, as streams may.
   */
  static Class<?> inPieces(String name) throws Exception
  {
    ClassLoader loader=new ClassLoader(ResourcesTest.class.getClassLoader())
    {
      protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException
      {
        // Only the named class is defined here; all others come from the parent, so classes it
        // uses stay shared.
        if(!className.equals(name))
        {
          return super.loadClass(className,resolve);
        }
        try
        {
          // Reads the bytes of the parent's class file and defines them in this loader, so the
          // class's own resource reads use the override below.
          byte[] code=Files.readAllBytes(Paths.get(getParent().getResource(name+".class").toURI()));
          return defineClass(name,code,0,code.length);
        }
        catch(Exception e)
        {
          throw new ClassNotFoundException(name,e);
        }
      }

      public InputStream getResourceAsStream(String path)
      {
        return new FilterInputStream(super.getResourceAsStream(path))
        {
          public int read(byte[] b, int off, int len) throws IOException
          {
            // Caps each read at 16 bytes, however large the buffer.
            return super.read(b,off,Math.min(len,16));
          }
        };
      }
    };
    return loader.loadClass(name);
  }

  @Test
  public void resourcesLoadFromStreamsThatReadInPieces() throws Exception
  {
    // Reflection is needed because this GameStorage is a different class from the one compiled
    // into the test, so a cast would fail.
    Object storage=inPieces("GameStorage").getConstructor().newInstance();
    assertEquals(176,storage.getClass().getField("screenWidth").getInt(storage));
    assertAllEntries(13,(String[])storage.getClass().getMethod("loadTutorial").invoke(storage));
    Object texts=inPieces("TextDataLoader").getConstructor(String.class).newInstance("en");
    ((Runnable)texts).run();
    assertEquals("Extra 4",((String[])texts.getClass().getField("extraLines").get(texts))[3]);
    Object images=inPieces("ImageBank").getConstructor().newInstance();
    images.getClass().getMethod("loadCharmImages").invoke(images);
    Image[] charm=(Image[])images.getClass().getField("charmImages").get(images);
    for(int i=0;i<charm.length;i++)
    {
      assertNotNull("charmImages["+i+"]",charm[i]);
    }
  }

  @Test
  public void everyImageGroupLoadsWithNoEmptySlot() throws Exception
  {
    Field[] fields=ImageBank.class.getFields();
    // ImageBank must have 16 public fields. Each must be non-null, and each array is checked slot
    // by slot.
    assertEquals(16,fields.length);
    for(int i=0;i<fields.length;i++)
    {
      Object value=fields[i].get(canvas.images);
      assertNotNull(fields[i].getName(),value);
      if(value instanceof Image[])
      {
        Image[] group=(Image[])value;
        for(int j=0;j<group.length;j++)
        {
          assertNotNull(fields[i].getName()+"["+j+"]",group[j]);
        }
      }
    }
  }

  @Test
  public void eachSoundBackEndPlaysEachSlot() throws Exception
  {
    ByteArrayOutputStream printed=new ByteArrayOutputStream();
    PrintStream out=System.out;
    PrintStream err=System.err;
    System.setOut(new PrintStream(printed,true));
    // Errors go to the same buffer, so any stack trace reaches the check on the log.
    System.setErr(System.out);
    try
    {
      // Each back end is built or called directly, whatever the phone chose: twelve slots for MIDI
      // and SoundThread, fifteen for tones and twelve for clips.
      for(int i=0;i<12;i++)
      {
        canvas.midiPlayer.playSound(i);
        new SoundThread(i,canvas.soundMode).run();
      }
      SoundBank tones=new SoundBank();
      for(int i=0;i<15;i++)
      {
        tones.playSound(i);
      }
      SoundPlayer clips=new SoundPlayer(12);
      for(int i=0;i<12;i++)
      {
        clips.playSound(i);
      }
    }
    finally
    {
      System.setOut(out);
      System.setErr(err);
    }
    String log=printed.toString();
    // The log must mention slot 11, the last slot of the MIDI loop.
    assertTrue(log,log.contains("play sound midi:11"));
    assertFalse(log,log.contains("err") || log.contains("Exception"));
  }

  @Test
  public void replayingTheTuneClosesItsOldPlayer() throws Exception
  {
    // The private players array is opened so the Player held before a replay can be checked for
    // CLOSED.
    Field players=MidiPlayer.class.getDeclaredField("players");
    players.setAccessible(true);
    canvas.midiPlayer.playSound(GameCanvas.MENU_TUNE);
    Player old=((Player[])players.get(canvas.midiPlayer))[GameCanvas.MENU_TUNE];
    canvas.midiPlayer.playSound(GameCanvas.MENU_TUNE);
    assertEquals(Player.CLOSED,old.getState());
  }
}
