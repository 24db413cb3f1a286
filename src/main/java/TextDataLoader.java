/*
 * Reads a localized text resource when run and fills its public fields from it. run reads
 * /txt/<prefix>txt.txt into a fixed buffer and decodes it with decodeUtf8. It then splits the text
 * into entries between pairs of '|' marks and stores each entry in a field or array slot chosen
 * only by its position. Because the class is a Runnable, it can load on another thread. Readers
 * should use the fields only after run has returned, and until then they hold the defaults below.
 */
import java.io.InputStream;

public class TextDataLoader
implements Runnable
{
  /**
   * These defaults stay in place for any position the file does not reach, so a short file leaves
   * the later fields as shown here.
   */
  public String title = "";
  public String subtitle = "";
  public String[] introLines = { "", "", "" };

  public String[] helpLines = { "", "", "" };

  public String menuTitle = "";
  public String optionsTitle = "";
  public String creditsTitle = "";
  public String pauseText = "";
  public String gameOverText = "";

  public String winText = "";
  public String loseText = "";
  public String levelText = "";
  public String scoreText = "";
  public String timeText = "";

  public String hintText = "";
  public String buttonText = "";
  public String[] menuItems = { "", "", "" };

  public String[] dialogLines = { "", "" };

  public String[] warningLines = { "", "" };

  public String[] tipLines = { "", "" };

  public String[] storyLines = { "", "", "" };

  public String[] statLines = { "", "", "" };

  public String[] quoteLines = { "", "" };

  public String[] labelLines = { "", "" };

  public String[] errorLines = { "", "" };

  public String[] footerLines = { "", "", " " };

  public String[] captionLines = { "", "", "" };

  public String[] messageLines = { "", "", " " };

  public String scoreLabel = "";
  public String levelLabel = "";
  public String backLabel = "";
  public String startLabel = "";
  public String exitLabel = "";
  public String continueLabel = "";
  public String retryLabel = "";
  public String nextLabel = "";
  public String okLabel = "";
  public String cancelLabel = "";
  public String helpLabel = "";

  public String[] unitLines = { " ", "" };

  /**
   * Eleven slots, filled from entries 61 to 71.
   */
  public String[] hudLines = { "", "", "", "", "", "", "", "", "", "", "" };

  public String[] aboutLines = { "", "" };

  public String[] keyLines = { "", "" };

  public String[] separatorLines = { " ", "." };

  public String[] soundLines = { " ", "" };

  public String[] musicLines = { "", "" };
  public String versionText = "";
  public String[] enemyLines = { "", "", "", "", "", "" };

  public String[] itemLines = { "", "", "", "", "", "" };
  public String loadingText = "";
  public String[] stageLines = { "", "", "", "", "", "", "" };

  public String[] spacerLines = { " ", " ", " ", " ", "" };

  public String[] weaponLines = { "", "", "", "", "", "" };

  public String[] towerLines = { "", "", "", "", "", "" };

  public String[] bossLines = { "", "", "", "" };

  public String[] npcLines = { "", "", "", "", "", "" };

  public String[] shopLines = { "", "", "", "", "", "" };

  public String[] questLines = { "", "", "", "", "", "" };

  public String[] mapLines = { "", "", "", "", "", "" };

  public String[] skillLines = { "", "", "", "", "", "" };

  public String[] rankLines = { "", "", "", "", "", "" };

  public String[] potionLines = { "", "", "", "", "", "" };

  public String[] trapLines = { "", "", "", "", "", "" };

  public String[] extraLines = { "", "", "", "" };
  /**
   * Joined into the path between /txt/ and txt.txt. For example, the prefix "en" reads
   * /txt/entxt.txt.
   */
  private String filePrefix;
  public TextDataLoader(String prefix)
  {
    this.filePrefix = prefix;
  }

  /**
   * Runs once to completion, with no locking. The fields are assigned one by one as the entries
   * are mapped.
   */
  public void run()
  {
    try
    {
      // At most 8000 bytes of the file are used. The whole buffer is decoded, so unfilled bytes
      // become NUL characters. They are kept only if they fall inside an open '|' pair.
      byte[] buffer = new byte[8000];
      InputStream in = getClass().getResourceAsStream("/txt/" + this.filePrefix + "txt.txt");
      // Each read appends after the bytes already read. The loop ends at end of stream (-1) or
      // once the buffer is full, because a zero-length read returns 0.
      int j = 0, k;
      while ((k = in.read(buffer, j, buffer.length - j)) > 0) j += k;
      String text = decodeUtf8(buffer);
      in.close();
      // Room for 180 entries. Any entry past that throws ArrayIndexOutOfBoundsException, either
      // when a character is stored or when the mapping loop reaches it. The exception is caught
      // below, and the fields assigned so far are kept.
      String[] entries = new String[180];
      int entryCount = 0;
      // Set to 1 between an opening and a closing '|'. Text outside pairs is ignored. An unmatched
      // last '|' drops its partial entry, because entryCount only advances on a closing mark.
      int inPair = 0;
      // text between a pair of '|' marks forms one entry
      for (int i = 0; i < text.length(); i++)
        {
            String ch = text.substring(i, i + 1);
            if (ch.equals("|")) {
                if (inPair == 0) {
                    inPair = 1;
                  } else {
                    inPair = 0;
                    // An empty pair "||" also advances the count, so it still takes up one
                    // position.
                    entryCount++;
                  }
              } else if (inPair == 1) {
                // Appending to an unset slot gives the text "null" before the first character. For
                // example, "|Hi|" leaves entries[0] as "nullHi".
                entries[entryCount] = entries[entryCount] + ch;
              }
          }
      System.gc();
      // Only positions 0 to 177 have a destination. Entries 178 and 179 are parsed and trimmed but
      // not stored.
      for (int i = 0; i < entryCount; i++) {
          // drop the leading "null" left by appending to an unset entry; an empty pair "||" leaves
          // its slot null and gives an empty entry
          entries[i] = entries[i] == null ? "" : entries[i].substring(4, entries[i].length());
          // Each branch maps a fixed range of positions to one field or array, indexed from the
          // start of that range. For example, entry 64 goes to hudLines[64 - 61] = hudLines[3].
          // Adding or removing an entry in the file therefore shifts every later field.
          if (i == 0) {
              this.title = entries[i];
            } else if (i == 1) {
              this.subtitle = entries[i];
            } else if ((i == 2) || (i == 3) || (i == 4)) {
            this.introLines[(i - 2)] = entries[i];
          } else if ((i == 5) || (i == 6) || (i == 7)) {
            this.helpLines[(i - 5)] = entries[i];
          } else if (i == 8) {
            this.menuTitle = entries[i];
          } else if (i == 9) {
            this.optionsTitle = entries[i];
          } else if (i == 10) {
            this.creditsTitle = entries[i];
          } else if (i == 11) {
            this.pauseText = entries[i];
          } else if (i == 12) {
            this.gameOverText = entries[i];
          } else if (i == 13) {
            this.winText = entries[i];
          } else if (i == 14) {
            this.loseText = entries[i];
          } else if (i == 15) {
            this.levelText = entries[i];
          } else if (i == 16) {
            this.scoreText = entries[i];
          } else if (i == 17) {
            this.timeText = entries[i];
          } else if (i == 18) {
            this.hintText = entries[i];
          } else if (i == 19) {
            this.buttonText = entries[i];
          } else if ((i == 20) || (i == 21) || (i == 22)) {
            this.menuItems[(i - 20)] = entries[i];
          } else if ((i == 23) || (i == 24)) {
            this.dialogLines[(i - 23)] = entries[i];
          } else if ((i == 25) || (i == 26)) {
            this.warningLines[(i - 25)] = entries[i];
          } else if ((i == 27) || (i == 28)) {
            this.tipLines[(i - 27)] = entries[i];
          } else if ((i == 29) || (i == 30) || (i == 31)) {
            this.storyLines[(i - 29)] = entries[i];
          } else if ((i == 32) || (i == 33) || (i == 34)) {
            this.statLines[(i - 32)] = entries[i];
          } else if ((i == 35) || (i == 36)) {
            this.quoteLines[(i - 35)] = entries[i];
          } else if ((i == 37) || (i == 38)) {
            this.labelLines[(i - 37)] = entries[i];
          } else if ((i == 39) || (i == 40)) {
            this.errorLines[(i - 39)] = entries[i];
          } else if ((i == 41) || (i == 42) || (i == 43)) {
            this.footerLines[(i - 41)] = entries[i];
          } else if ((i == 44) || (i == 45) || (i == 46)) {
            this.captionLines[(i - 44)] = entries[i];
          } else if ((i == 47) || (i == 48) || (i == 49)) {
            this.messageLines[(i - 47)] = entries[i];
          } else if (i == 50) {
            this.scoreLabel = entries[i];
          } else if (i == 51) {
            this.levelLabel = entries[i];
          } else if (i == 52) {
            this.backLabel = entries[i];
          } else if (i == 53) {
            this.startLabel = entries[i];
          } else if (i == 54) {
            this.exitLabel = entries[i];
          } else if (i == 55) {
            this.continueLabel = entries[i];
          } else if (i == 56) {
            this.retryLabel = entries[i];
          } else if (i == 57) {
            this.nextLabel = entries[i];
          } else if (i == 58) {
            this.okLabel = entries[i];
          } else if (i == 59) {
            this.cancelLabel = entries[i];
          } else if (i == 60) {
            this.helpLabel = entries[i];
          } else if ((i == 61) || (i == 62) || (i == 63) || (i == 64) || (i == 65) || (i == 66) || (i == 67) || (i == 68) || (i == 69) || (i == 70) || (i == 71)) {
            this.hudLines[(i - 61)] = entries[i];
          } else if ((i == 72) || (i == 73)) {
            this.aboutLines[(i - 72)] = entries[i];
          } else if ((i == 74) || (i == 75)) {
            this.keyLines[(i - 74)] = entries[i];
          } else if ((i == 76) || (i == 77)) {
            this.separatorLines[(i - 76)] = entries[i];
          } else if ((i == 78) || (i == 79)) {
            this.unitLines[(i - 78)] = entries[i];
          } else if ((i == 80) || (i == 81)) {
            this.soundLines[(i - 80)] = entries[i];
          } else if ((i == 82) || (i == 83)) {
            this.musicLines[(i - 82)] = entries[i];
          } else if (i == 84) {
            this.versionText = entries[i];
          } else if ((i == 85) || (i == 86) || (i == 87) || (i == 88) || (i == 89) || (i == 90)) {
            this.enemyLines[(i - 85)] = entries[i];
          } else if ((i == 91) || (i == 92) || (i == 93) || (i == 94) || (i == 95) || (i == 96)) {
            this.itemLines[(i - 91)] = entries[i];
          } else if (i == 97) {
            this.loadingText = entries[i];
          } else if ((i == 98) || (i == 99) || (i == 100) || (i == 101) || (i == 102) || (i == 103) || (i == 104)) {
            this.stageLines[(i - 98)] = entries[i];
          } else if ((i == 105) || (i == 106) || (i == 107) || (i == 108) || (i == 109)) {
            this.spacerLines[(i - 105)] = entries[i];
          } else if ((i == 110) || (i == 111) || (i == 112) || (i == 113) || (i == 114) || (i == 115)) {
            this.weaponLines[(i - 110)] = entries[i];
          } else if ((i == 116) || (i == 117) || (i == 118) || (i == 119) || (i == 120) || (i == 121)) {
            this.towerLines[(i - 116)] = entries[i];
          } else if ((i == 122) || (i == 123) || (i == 124) || (i == 125)) {
            this.bossLines[(i - 122)] = entries[i];
          } else if ((i == 126) || (i == 127) || (i == 128) || (i == 129) || (i == 130) || (i == 131)) {
            this.npcLines[(i - 126)] = entries[i];
          } else if ((i == 132) || (i == 133) || (i == 134) || (i == 135) || (i == 136) || (i == 137)) {
            this.shopLines[(i - 132)] = entries[i];
          } else if ((i == 138) || (i == 139) || (i == 140) || (i == 141) || (i == 142) || (i == 143)) {
            this.questLines[(i - 138)] = entries[i];
          } else if ((i == 144) || (i == 145) || (i == 146) || (i == 147) || (i == 148) || (i == 149)) {
            this.mapLines[(i - 144)] = entries[i];
          } else if ((i == 150) || (i == 151) || (i == 152) || (i == 153) || (i == 154) || (i == 155)) {
            this.skillLines[(i - 150)] = entries[i];
          } else if ((i == 156) || (i == 157) || (i == 158) || (i == 159) || (i == 160) || (i == 161)) {
            this.rankLines[(i - 156)] = entries[i];
          } else if ((i == 162) || (i == 163) || (i == 164) || (i == 165) || (i == 166) || (i == 167)) {
            this.potionLines[(i - 162)] = entries[i];
          } else if ((i == 168) || (i == 169) || (i == 170) || (i == 171) || (i == 172) || (i == 173)) {
            this.trapLines[(i - 168)] = entries[i];
          } else if ((i == 174) || (i == 175) || (i == 176) || (i == 177)) {
            // Positions 174 to 177 fill the last array, extraLines, in order.
            this.extraLines[(i - 174)] = entries[i];
          }
        }
    }
    catch (Exception e)
    {
      // Any failure is only printed, and run returns normally. This covers a missing file and too
      // many entries.
      System.out.println("file load err:" + e);
    }
  }

    // minimal UTF-8 decoder for up to three-byte sequences; skips the byte-order mark
    String decodeUtf8(byte[] data) {
        // One char per input byte is enough room, because every decoded sequence produces at most
        // one char.
        int length = data.length;
        char[] result = new char[length];
        int pos = 0, index = 0;

        while (pos < length) {
            // Masking with 0xFF turns the signed byte into the range 0 to 255. Values below 128
            // are ASCII and are copied unchanged.
            int c = data[pos++] & 0xFF;
            if (c >= 128) {
                // A sequence cut off by the end of the array is dropped.
                if (pos + (c < 0xE0 ? 1 : 2) > length) break;
                // Continuation bytes are not checked. For example, C3 A9 gives ((0xC3 & 0x1F) <<
                // 6) | (0xA9 & 0x3F) = 0xC0 | 0x29 = 0xE9.
                if (c < 0xE0) {
                    c = ((c & 0x1F) << 6) | (data[pos++] & 0x3F);
                } else {
                    // Lead bytes from 0xE0 up take two continuation bytes.
                    c = ((c & 0x0F) << 12) | ((data[pos++] & 0x3F) << 6) | (data[pos++] & 0x3F);
                    // EF BB BF decodes to 0xF000 | 0xEC0 | 0x3F = 0xFEFF. That value is dropped
                    // anywhere in the text, not only at the start.
                    if (c == 0xFEFF) continue;
                }
            }

            result[index++] = (char) c;
        }

        // Only the first index chars are kept, so the string is shorter than the input whenever
        // multi-byte sequences or byte-order marks occur.
        return new String(result, 0, index);
    }
}
