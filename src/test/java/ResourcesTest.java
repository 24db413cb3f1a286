import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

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
  public void everyImageGroupLoadsWithNoEmptySlot() throws Exception
  {
    Field[] fields=ImageBank.class.getFields();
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
    System.setErr(System.out);
    try
    {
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
    assertTrue(log,log.contains("play sound midi:11"));
    assertFalse(log,log.contains("err") || log.contains("Exception"));
  }
}
