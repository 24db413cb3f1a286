/*
 * Uses the storage of one started game for the whole class. Each test deletes or overwrites what
 * it reads, so its order among the tests does not matter.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class StorageTest
{
  static GameStorage storage;

  @BeforeClass
  public static void start() throws Exception
  {
    storage=Phone.start().storage;
  }

  @Test
  public void progressReadsBackAndIsZeroWithNothingStored()
  {
    // Progress reads as four zeros once the save data is deleted, and each save replaces the last.
    storage.deleteSaveData();
    assertArrayEquals(new int[]{0,0,0,0},storage.loadProgress());
    storage.saveProgress(new int[]{3,1,4,1});
    assertArrayEquals(new int[]{3,1,4,1},storage.loadProgress());
    storage.saveProgress(new int[]{2,7,1,8});
    assertArrayEquals(new int[]{2,7,1,8},storage.loadProgress());
  }

  @Test
  public void saveDataExistsFromSaveToDelete()
  {
    storage.deleteSaveData();
    assertFalse(storage.hasSaveData());
    storage.saveProgress(new int[]{1,2,3,4});
    assertTrue(storage.hasSaveData());
    storage.deleteSaveData();
    assertFalse(storage.hasSaveData());
  }

  @Test
  public void scoresAreKeptAsGivenHighestFirstTopFive()
  {
    // An empty table still returns one row, whose name is null.
    String[][] empty=storage.loadScores();
    assertEquals(1,empty.length);
    assertNull(empty[0][0]);
    String[] given={"150","200","100","300","50","250"};
    for(int i=0;i<given.length;i++)
    {
      storage.saveScore(new String[]{"p"+given[i],given[i]});
    }
    String[][] scores=storage.loadScores();
    String[] kept={"300","250","200","150","100"};
    // Six saves give six rows, and only the first five are checked, in descending order: 300, 250,
    // 200, 150, 100.
    assertEquals(6,scores.length);
    for(int i=0;i<kept.length;i++)
    {
      assertEquals("p"+kept[i],scores[i][0]);
      assertEquals(kept[i],scores[i][1]);
    }
  }
}
