/*
 * Keeps the game's settings, saved progress, sound choice and high-score table, and loads the text
 * for menus and help screens. The constructor parses /setting.txt into the public fields; the
 * language it sets picks which /txt/ files the text loaders open. Progress (four ints) and the
 * sound flag each sit in record 1 of their own RecordStore, while "score2" holds one record per
 * score row, sorted highest first and cut to five. Text files hold values wrapped in pipe pairs,
 * decoded from UTF-8 by decodeUtf8. Most methods catch their own exceptions and fall back to
 * zeros, defaults or null entries.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public class GameStorage
{ //여러가지 환경세팅
	/**
	 * These values are the defaults. loadSettings overwrites them in entry order and stops at the
	 * first missing or non-numeric entry, so a short or absent /setting.txt leaves the later
	 * fields as declared here. loadSettings never sets initialLevel, tempCounter or vibrationOn.
	 */
	public int stage=0;
	public int initialLevel=1;
	private int tempCounter=0;
	public int highScore=0;
	public int difficulty=8; 
	public int comboCount=0;
	public int gameSpeed=1;
	public int lastStage=0;
	public boolean soundOn=true;
	public boolean vibrationOn=true;
	public int speed=0;
	public int soundOff=0;
	public int volume=100;
	public int screenWidth=128;
	public int screenHeight=160;
	/**
	 * Read from setting entry 4 and spliced into resource paths: with "en", loadMenu opens
	 * /txt/enmenu.txt.
	 */
	public String language="en";
	public GameStorage()
	{
			// Runs before any text loader can be called, so language already holds the value from
			// /setting.txt when those loaders build their paths.
			loadSettings();
	}
	
	/**
	 * Opening with create set to false throws when "sushicon" does not exist, which leaves flag
	 * false. Any store that opens, even one with no records, gives true.
	 */
	public boolean hasSaveData()
	{                       //저장된 데이터가 있으면 true를 없으면 false를 반환하는 함수
    boolean flag=false;
    RecordStore recordstore=null;
    try
    {
      recordstore=RecordStore.openRecordStore("sushicon",false);
      if(recordstore!=null)
      {
        flag=true;
      }
    }
    catch (Exception exception) { }
    finally
    {
      try
      {
        recordstore.closeRecordStore();
      }
      catch (Exception ex1) { }
    }
    return flag;
  }
  /**
   * After a successful delete, hasSaveData reports false. A missing store, or one that is still
   * open, makes the delete throw, and that exception is ignored.
   */
  public void deleteSaveData()
  {                            //데이터를 가지고 있는 record를 삭제하는 함수
    try
    {
      RecordStore.deleteRecordStore("sushicon");
      System.gc();
    }catch (Exception exception){}
  }
  
  /**
   * Returns the four ints saveProgress wrote to record 1, in the same order. Reads fill the array
   * front to back, so a failure part way leaves the remaining slots at 0, and a store without
   * record 1 yields {0,0,0,0}.
   */
  public int[] loadProgress()
  {
    int[] progress ={0,0,0 ,0};
    RecordStore recordstore= null;
    try
    {
      // Create is set here, so calling this on a device with no save leaves an empty "sushicon"
      // store behind, and hasSaveData then reports true.
      recordstore=RecordStore.openRecordStore("sushicon",true);
      byte[] data=recordstore.getRecord(1);
      ByteArrayInputStream bainputstream=new ByteArrayInputStream(data);
      DataInputStream datainputstream=new DataInputStream(bainputstream);
      progress[0]=datainputstream.readInt();
      progress[1]=datainputstream.readInt();
      progress[2]=datainputstream.readInt();
      progress[3]=datainputstream.readInt();
      
    }
    catch(Exception ex)
    {
      System.out.println("load errrrrrrr");
    }
    finally
    {
      try
      {
        recordstore.closeRecordStore();
      }
      catch(Exception ex1){}
    }
    return progress;

  }
  
  /**
   * progress needs at least four elements. Each int is written as four big-endian bytes, giving a
   * 16-byte record, and a shorter array throws before any record is written.
   */
  public void saveProgress(int[] progress)
  {
    RecordStore recordstore=null;           
    try
    {
    	recordstore=RecordStore.openRecordStore("sushicon",true);
      ByteArrayOutputStream baoutputstream=new ByteArrayOutputStream();
      DataOutputStream dataoutputstream=new DataOutputStream(baoutputstream);
      dataoutputstream.writeInt(progress[0]);
      dataoutputstream.writeInt(progress[1]);
      dataoutputstream.writeInt(progress[2]);
      dataoutputstream.writeInt(progress[3]);
      
      byte[] data=baoutputstream.toByteArray();
      // In an empty store addRecord gets record ID 1, which loadProgress reads; later saves
      // overwrite that same ID.
      if(recordstore.getNumRecords()==0)
      {
        recordstore.addRecord(data,0,data.length);
      }else{
        recordstore.setRecord(1,data,0,data.length);
      }
    }
    catch(Exception ex){}
    finally
    {
      try
      {
        recordstore.closeRecordStore();
      }
      catch (Exception ex){}
    }
  }

  /**
   * Stores 0 for sound on and 1 for sound off in record 1 of "sushivib".
   */
  public void saveSoundEnabled(boolean on)
  {
    RecordStore recordstore=null;           
    try
    {
    	recordstore=RecordStore.openRecordStore("sushivib",true);
      ByteArrayOutputStream baoutputstream=new ByteArrayOutputStream();
      DataOutputStream dataoutputstream=new DataOutputStream(baoutputstream);
      
      if(on)
			{
			  dataoutputstream.writeInt(0);
			}
			else
			{
			  dataoutputstream.writeInt(1);
			}
      
      byte[] data=baoutputstream.toByteArray();
      if(recordstore.getNumRecords()==0)
      {
        recordstore.addRecord(data,0,data.length);
      }else{
        recordstore.setRecord(1,data,0,data.length);
      }
    }
    catch(Exception ex){}
    finally
    {
      try
      {
        recordstore.closeRecordStore();
      }
      catch (Exception ex){}
    }
  }
  
  /**
   * intsave starts at 0, which means on, so a missing record or any read failure yields true.
   */
  public boolean loadSoundEnabled()
  {
    int intsave=0;
    boolean soundenable=false;
    RecordStore recordstore=null;
    try
    {
      recordstore=RecordStore.openRecordStore("sushivib",true);
      byte[] data=recordstore.getRecord(1);
      ByteArrayInputStream bainputstream=new ByteArrayInputStream(data);
      DataInputStream datainputstream=new DataInputStream(bainputstream);
      intsave=datainputstream.readInt();
    }catch(Exception ex)
    {
      System.out.println("load errrrrrrr");
    }finally
    {
      try
      {
        recordstore.closeRecordStore();
      }
      catch (Exception ex){}
    }if(intsave==0)
  {
    soundenable=true;
    System.out.println("sound on load");
  }
  else
  {
    soundenable=false;
    System.out.println("sound off load");
  }
    return soundenable;
  }
  
  
  /**
   * Reads each "score2" record as a name and a score string (written with writeUTF by saveScore)
   * into rows 0 to n-1 of an n+1-row array. The last row stays {null,null} as the free slot
   * saveScore fills. If opening fails, the 1x2 array of nulls is returned, and a record that
   * cannot be read leaves its row null.
   */
  public String[][] loadScores()
  {
    String[][] scores=new String[1][2];
    try
    {
      RecordStore recordstore=RecordStore.openRecordStore("score2",true);
      int i=recordstore.getNumRecords();
      scores=null;
      System.gc();
      // Example: three stored scores give a 4x2 array, with rows 0-2 read from records 1-3 and row
      // 3 empty.
      scores=new String[i+1][2];
      for(int j =0;j<recordstore.getNumRecords();j++)
      {
        // Assumes record IDs run from 1 to n without gaps, which matches how saveScore sets IDs 1
        // up to the stored count and then adds.
        byte[] data=recordstore.getRecord(j+1);
        ByteArrayInputStream b=new ByteArrayInputStream(data);
        DataInputStream d =new DataInputStream(b);
          
        try
        {
          scores[j][0]=d.readUTF();
          scores[j][1]=d.readUTF();
          System.out.println("read data:"+scores[j][0]+":"+scores[j][1]);
        }
        catch (Exception ex){}
        
        finally
        {
          try
          {
          	d.close();
          }
          catch(Exception ex3){}
          try
          {
           	b.close();
          }
          catch(Exception ex2){}
        }
      }
      recordstore.closeRecordStore();
    } catch(Exception ex)
      {
    	System.out.println("score load err:"+ex);
      }
    
      return scores;
  
  }
  
  /**
   * score is {name, score}, and score[1] must parse as an int. The new row goes into the free last
   * slot from loadScores, the table is sorted by score descending, and the top five rows are
   * written back over records 1 upward.
   */
  public void saveScore(String[] score)
  {
    String[][] scores=loadScores();
    int stored=0;  
    // With no stored scores the array has one row, so both branches fill index length-1; they
    // differ only in the debug print.
    if(scores.length==1)
      {
    	scores[0][0]=score[0];
    	scores[0][1]=score[1];
      }else{
    scores[scores.length-1][0]=score[0];
        scores[scores.length-1][1]=score[1];
        System.out.println("in data:"+scores[scores.length-1][1]);
      }for(int j=0;j<scores.length-1;j++)
      {
        for(int k=j+1;k<scores.length;k++)
        {
          // An exchange sort that moves the higher score forward and leaves equal scores in place.
          // parseInt runs outside the try, so a null or non-numeric score throws
          // NumberFormatException to the caller.
          if(Integer.parseInt(scores[j][1])<Integer.parseInt(scores[k][1]))
          {
            String tempName=scores[j][0];
            String tempScore=scores[j][1];
            scores[j][0]=scores[k][0];
            scores[j][1]=scores[k][1];
            scores[k][0]=tempName;
            scores[k][1]=tempScore;
          }
        }
      }
      try
      {
          RecordStore recordstore=RecordStore.openRecordStore("score2",true);
          stored=recordstore.getNumRecords();
          // Writes at most five rows. With five stored scores plus the new one there are six, and
          // the lowest after sorting is not written, leaving five records.
          for(int m=0;m<scores.length&&m<5;m++)
        {
            ByteArrayOutputStream baoutputstream=new ByteArrayOutputStream();
            DataOutputStream dataoutputstream=new DataOutputStream(baoutputstream);
            dataoutputstream.writeUTF(scores[m][0]);
            dataoutputstream.writeUTF(scores[m][1]);
            System.out.println("save data:"+scores[m][0]+","+scores[m][1]);
            byte[] data=baoutputstream.toByteArray();
            // IDs 1 to stored already exist and are overwritten. Beyond that, for example m=2 when
            // two are stored, a new record is added.
            if(m<=stored-1)
          {
              recordstore.setRecord(m+1,data,0,data.length);
          }else{
              recordstore.addRecord(data,0,data.length);
          }
            try
          {
            dataoutputstream.close();
          }catch(Exception ex3){}
          try
          {
            baoutputstream.close();
          }catch(Exception ex2){}
        }
          recordstore.closeRecordStore();
      }catch(Exception ex)
    {
        System.out.println("save rms err:"+ex);
     
      
    }
  }
  
  
  
  
  
  /**
   * Reads /txt/<language>menu.txt and returns up to 19 strings, one per pipe pair; text outside
   * pairs is ignored. A missing resource gives a null stream, the read throws, and the array comes
   * back all null.
   */
  public String[] loadMenu()
  {
    int lineIndex=0;
    boolean inPair=false;
    String text;
    String ch;
    // At most 1000 bytes are read, so longer files are cut. The unused zero bytes decode to char
    // 0, which trim removes.
    byte[] buffer=new byte[1000];
    // entries start as null, so each line begins with "null" and is cut off below
    String[] entries=new String[19];
    
    try
    {
      InputStream iStream=getClass().getResourceAsStream("/txt/"+language+"menu.txt");
      // Reads until the stream ends or the buffer is full. With 1000 bytes already in, the
      // requested length is 0, so read returns 0 and the loop stops.
      int n=0,k;
      while((k=iStream.read(buffer,n,buffer.length-n))>0) n+=k;
      text=decodeUtf8(buffer).trim();
      iStream.close();
      
      ch=null;
      lineIndex=0;
      inPair=false;
      
      for(int pos=0;pos<text.length();pos++)
      {
        ch=text.substring(pos,pos+1);
        // Every '|' toggles inPair, so entry text can never contain one. Example: "|Start||Help|"
        // gives entries[0]="nullStart", entries[1]="nullHelp" and lineIndex 2.
        if(ch.equals("|"))
        {
          if(inPair==false)
          {
            inPair=true;
          }
          else
          {
            inPair=false;
            lineIndex++;
          }
        }
        else if(inPair==true)
        {
          entries[lineIndex]=entries[lineIndex]+ch;
        }
      }
      
      // Drops the leading "null", and an empty pair gives an empty entry. With fewer than 19
      // entries this throws at the first missing one and later entries stay null. More than 19
      // pairs throws in the loop above, so every entry keeps its "null" prefix.
      for(int i=0;i<entries.length;i++)
      {
        entries[i]=entries[i]==null&&i<lineIndex?"":entries[i].substring(4,entries[i].length());
        System.out.println("return:"+entries[i]);
      }
    }
    catch(Exception e)
    {
      System.out.println("file out"+e);
    }
    return entries;
  }
  
  /**
   * Same pipe-pair parsing as loadMenu, for /txt/<language>help1.txt, with a 2000-byte buffer and
   * three entries. Errors are swallowed silently, leaving the entries as they stood when it
   * stopped.
   */
  public String[] loadFirstHelp()
  {
    int lineIndex=0;
    boolean inPair=false;
    String text;
    String ch;
    byte[] buffer=new byte[2000];
    String[] entries=new String[3];
    
    try
    {
      InputStream iStream=getClass().getResourceAsStream("/txt/"+language+"help1.txt");
      int n=0,k;
      while((k=iStream.read(buffer,n,buffer.length-n))>0) n+=k;
      
      text=decodeUtf8(buffer).trim();
      iStream.close();
      
      ch=null;
      lineIndex=0;
      inPair=false;
      
      for(int pos=0;pos<text.length();pos++)
      {
        ch=text.substring(pos,pos+1);
        if(ch.equals("|"))
        {
          if(inPair==false)
          {
            inPair=true;
          }
          else
          {
            inPair=false;
            lineIndex++;
          }
        }
        else if(inPair==true)
        {
          entries[lineIndex]=entries[lineIndex]+ch;
        }
      }
      
      
      for(int i=0;i<entries.length;i++)
      {
        entries[i]=entries[i]==null&&i<lineIndex?"":entries[i].substring(4,entries[i].length());
        System.out.println("return:"+entries[i]);
      }
    }
    catch(Exception e)
    { }
    return entries;
  }
  
  /**
   * Same parsing as loadMenu, for help2.txt, with a 2000-byte buffer and seven entries; errors are
   * ignored without a message.
   */
  public String[] loadSecondHelp()
  {
    int lineIndex=0;
    boolean inPair=false;
    String text;
    String ch;
    byte[] buffer=new byte[2000];
    String[] entries=new String[7];
    
    try
    {
      InputStream iStream=getClass().getResourceAsStream("/txt/"+language+"help2.txt");
      int n=0,k;
      while((k=iStream.read(buffer,n,buffer.length-n))>0) n+=k;
      
      text=decodeUtf8(buffer).trim();
      iStream.close();
      
      ch=null;
      lineIndex=0;
      inPair=false;
      
      for(int pos=0;pos<text.length();pos++)
      {
        ch=text.substring(pos,pos+1);
        if(ch.equals("|"))
        {
          if(inPair==false)
          {
            inPair=true;
          }
          else
          {
            inPair=false;
            lineIndex++;
          }
        }
        else if(inPair==true)
        {
          entries[lineIndex]=entries[lineIndex]+ch;
          
        }
      }
      
      
      for(int i=0;i<entries.length;i++)
      {
        entries[i]=entries[i]==null&&i<lineIndex?"":entries[i].substring(4,entries[i].length());
        System.out.println("return:"+entries[i]);
      }
    }
    
    catch(Exception e)
    { }
    return entries;
  }
  
  
   /**
    * Same parsing as loadMenu, for about.txt, with a 1447-byte buffer and five entries; errors are
    * ignored without a message.
    */
   public String[] loadAbout()
  {
    int lineIndex=0;
    boolean inPair=false;
    String text;
    String ch;
    byte[] buffer=new byte[1447];
    String[] entries=new String[5];
    
    try
    {
      InputStream iStream=getClass().getResourceAsStream("/txt/"+language+"about.txt");
      int n=0,k;
      while((k=iStream.read(buffer,n,buffer.length-n))>0) n+=k;
      
      text=decodeUtf8(buffer).trim();
      iStream.close();
      
      ch=null;
      lineIndex=0;
      inPair=false;
      
      for(int pos=0;pos<text.length();pos++)
      {
        ch=text.substring(pos,pos+1);
        if(ch.equals("|"))
        {
          if(inPair==false)
          {
            inPair=true;
          }
          else
          {
            inPair=false;
            lineIndex++;
          }
        }
        else if(inPair==true)
        {
          entries[lineIndex]=entries[lineIndex]+ch;
        }
      }
      
      
      for(int i=0;i<entries.length;i++)
      {
        entries[i]=entries[i]==null&&i<lineIndex?"":entries[i].substring(4,entries[i].length());
        System.out.println("return:"+entries[i]);
      }
    }
    
    catch(Exception e)
    { }
    return entries;
  }
   
  /**
   * Same parsing as loadMenu, for tuto.txt, with a 2000-byte buffer and 13 entries; it prints
   * nothing per entry, only on error.
   */
  public String[] loadTutorial()
  {
    int lineIndex=0;
    boolean inPair=false;
    String text;
    String ch;
    byte[] buffer=new byte[2000];
    String[] entries=new String[13];
    
    try
    {
      InputStream iStream=getClass().getResourceAsStream("/txt/"+language+"tuto.txt");
      int n=0,k;
      while((k=iStream.read(buffer,n,buffer.length-n))>0) n+=k;
      
      text=decodeUtf8(buffer).trim();
      iStream.close();
      
      ch=null;
      lineIndex=0;
      inPair=false;
      
      for(int pos=0;pos<text.length();pos++)
      {
        ch=text.substring(pos,pos+1);
        if(ch.equals("|"))
        {
          if(inPair==false)
          {
            inPair=true;
          }
          else
          {
            inPair=false;
            lineIndex++;
          }
        }
        else if(inPair==true)
        {
          entries[lineIndex]=entries[lineIndex]+ch;
        }
      }
      
      for(int i=0;i<entries.length;i++)
      {
        entries[i]=entries[i]==null&&i<lineIndex?"":entries[i].substring(4,entries[i].length());
      }
    }
    catch(Exception e)
    {
      System.out.println("file out"+e);
      
    }
    
    return entries;
  }
  
  
  /**
   * Parses /setting.txt with the loadMenu pipe-pair scheme into twelve entries and assigns entry i
   * in order: 0 speed, 1 screenWidth, 2 screenHeight, 3 soundOff, 4 language, 5 volume, 6 stage, 7
   * difficulty, 8 highScore, 9 comboCount, 10 gameSpeed, 11 lastStage.
   */
  private void loadSettings()
  {
    int lineIndex=0;
    boolean inPair=false;
    String text;
    String ch;
    byte[] buffer=new byte[1000];
    String[] entries=new String[12];
    int counts=0;
    
    try
    {
      InputStream iStream=getClass().getResourceAsStream("/setting.txt");
      int n=0,k;
      while((k=iStream.read(buffer,n,buffer.length-n))>0) n+=k;
      
      text=decodeUtf8(buffer).trim();
      iStream.close();
      
      ch=null;
      lineIndex=0;
      inPair=false;
      
      for(int pos=0;pos<text.length();pos++)
      {
        ch=text.substring(pos,pos+1);
        
        if(ch.equals("|"))
        {
          if(inPair==false)
          {
            inPair=true;
          }
          else
          {
            inPair=false;
            lineIndex++;
          }
        }
        else if(ch.equals("&"))
        {
          // An '&' is left out of the entry.
        }
          else if(inPair==true)
        {
          entries[lineIndex]=entries[lineIndex]+ch;
        }
      }
      
      for(int i=0;i<entries.length;i++)
      {
        // There is no null check here, so an empty pair or fewer than twelve pairs throws at that
        // index, and the fields for that index and all later ones keep their defaults.
        entries[i]=entries[i].substring(4,entries[i].length());
        if(i==0)
        {
          speed=Integer.parseInt(entries[i]);
          
        }
        else if(i==1)
        {
          screenWidth=Integer.parseInt(entries[i]);
          
        }
        else if(i==2)
        {
          screenHeight=Integer.parseInt(entries[i]);
          
        }
        else if(i==3)
        {
          soundOff=Integer.parseInt(entries[i]);
          // Only the value 1 turns soundOn off; any other value leaves its default of true.
          if(soundOff==1)
          {
            soundOn=false;   
          }
        }
        else if(i==4)
        {
          language=entries[i];
        }
        else if(i==5)
        {
          volume=Integer.parseInt(entries[i]);
        }
        else if(i==6)
        {
          stage=Integer.parseInt(entries[i]);
        }
        else if(i==7)
        {
          difficulty=Integer.parseInt(entries[i]);
        }
        else if(i==8)
        {
          highScore=Integer.parseInt(entries[i]);
        }
        else if(i==9)
        {
          comboCount=Integer.parseInt(entries[i]);
        }
        else if(i==10)
        {
          gameSpeed=Integer.parseInt(entries[i]);
        }
        else if(i==11)
        {
          lastStage=Integer.parseInt(entries[i]);
        }
      }
      counts=3;
    }
    catch(Exception e)
    {
      System.out.println("setting load err:"+e+"."+counts);
    }
     
  }
  
  /**
   * Decodes one-, two- and three-byte UTF-8 sequences into a String. Every output char consumes at
   * least one input byte, so chr sized to the input length always fits, and count marks how much
   * of it is used.
   */
  String decodeUtf8(byte[] input) //char형식으로 바꾸어주는 함수  
  {  
    int length = input.length;  
    char[] chr = new char[length];  
    int i, count = 0, value;  
   
   
    for (i = 0; i < length; i++)  
   {  
    value = 0x00FF & input[i];  
   
   
    if (value >= 128)  
   {  
    // A sequence cut off by the end of the array is dropped.
    if (i + (value < 224 ? 1 : 2) >= length) break;
    if (value < 224) // Two byte char  
   {  
    // Example: bytes C3 A9 give (0x03<<6)|0x29 = 0xE9, the char é.
    value = ((value & 0x1F) << 6) | (input[++i] & 0x3F);  
    }  
    else // Three byte char  
   {  
    value =  ((value & 0x0F) << 12)  
     | ((input[++i] & 0x3F) << 6)  
     | (input[++i] & 0x3F);  
      
   // Example: EF BB BF gives (0xF<<12)|(0x3B<<6)|0x3F = 0xFEFF, which is dropped so a leading byte
   // order mark never reaches the text.
   if (value == 0xFEFF)  
   {  
    continue;   // Remove byte order mask (0xFEFF)  
  }  
    }  
    }  
    chr[count++] = (char)value;  
   }  
  return new String(chr, 0, count);  
  }
}
