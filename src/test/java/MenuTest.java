/*
 * Starts one game for the whole class and drives its menu through Phone key presses, reading the
 * canvas fields directly. Before each test, backToTheMenu presses FIRE up to twice, because the
 * first help page leads to the second before the menu returns. moveTo walks the cursor down with
 * wrapping, and openRow adds FIRE. The sound test leaves the stored option as it found it by
 * choosing the row twice.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest
{
  static GameCanvas canvas;

  @BeforeClass
  public static void start() throws Exception
  {
    canvas=Phone.start();
  }

  @Before
  public void backToTheMenu() throws Exception
  {
    // Two presses cover the help screen, which needs one press per page.
    for(int i=0;i<2 && canvas.lines!=null;i++)
    {
      Phone.press(Phone.FIRE);
    }
  }

  void moveTo(int row) throws Exception
  {
    // At most ROWS presses reach any row, since DOWN wraps.
    for(int i=0;i<GameCanvas.ROWS && canvas.cursor!=row;i++)
    {
      Phone.press(Phone.DOWN);
    }
  }

  void openRow(int row) throws Exception
  {
    moveTo(row);
    Phone.press(Phone.FIRE);
  }

  @Test
  public void secondStartKeepsTheCanvas() throws Exception
  {
    MIDletBridge.getMIDletAccess().pauseApp();
    MIDletBridge.getMIDletAccess().startApp();
    Phone.settle();
    assertSame(canvas,Phone.display().getCurrent());
  }

  @Test
  public void upAndDownMoveAndWrap() throws Exception
  {
    moveTo(0);
    Phone.press(Phone.UP);
    // UP from row 0 wraps to the last row.
    assertEquals(5,canvas.cursor);
    Phone.press(Phone.DOWN);
    Phone.press(Phone.DOWN);
    assertEquals(1,canvas.cursor);
  }

  @Test
  public void helpShowsBothPagesThenTheMenu() throws Exception
  {
    openRow(0);
    assertArrayEquals(canvas.storage.loadFirstHelp(),canvas.lines);
    Phone.press(Phone.FIRE);
    assertArrayEquals(canvas.storage.loadSecondHelp(),canvas.lines);
    Phone.press(Phone.FIRE);
    assertNull(canvas.lines);
  }

  @Test
  public void tutorialScrollsWhereItDoesNotFit() throws Exception
  {
    openRow(1);
    assertArrayEquals(canvas.storage.loadTutorial(),canvas.lines);
    Phone.press(Phone.UP);
    assertEquals(0,canvas.top);
    for(int i=0;i<20;i++)
    {
      Phone.press(Phone.DOWN);
    }
    // Twenty presses overshoot, so top must rest where the last line just fits.
    int shown=canvas.storage.screenHeight/canvas.lineHeight();
    assertEquals(canvas.lines.length-shown,canvas.top);
    Phone.press(Phone.FIRE);
    assertNull(canvas.lines);
  }

  @Test
  public void rankingNumbersSavedScoresHighestFirst() throws Exception
  {
    canvas.storage.saveScore(new String[]{"ann","150"});
    canvas.storage.saveScore(new String[]{"bob","200"});
    openRow(2);
    // The heading is menu[2], and the rows come back from storage highest first.
    assertArrayEquals(new String[]{"Ranking","1. bob 200","2. ann 150"},canvas.lines);
  }

  @Test
  public void soundItemFlipsTheStoredOption() throws Exception
  {
    // Assumes sound starts on. The second FIRE works because the menu stays on the sound row.
    assertTrue(canvas.soundOn);
    openRow(3);
    assertFalse(canvas.storage.loadSoundEnabled());
    assertFalse(canvas.soundOn);
    assertEquals(4,canvas.entry(3));
    Phone.press(Phone.FIRE);
    assertTrue(canvas.storage.loadSoundEnabled());
    assertTrue(canvas.soundOn);
  }

  @Test
  public void aboutShowsItsLines() throws Exception
  {
    openRow(4);
    assertArrayEquals(canvas.storage.loadAbout(),canvas.lines);
    Phone.press(Phone.FIRE);
    assertNull(canvas.lines);
  }
}
