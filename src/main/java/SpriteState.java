/**
 * Package-visible data holder with no methods. Each instance gets its own three-element colour
 * arrays and two-element cell array.
 */
class SpriteState
{
  int frameWidth;
  int frameHeight;
  int baseX;
  int baseY;
  int cursorX;
  int cursorY;
  int[] colorRgb = new int[3];

  int[] colorHsv = new int[3];

  boolean visible;

  int speed;

  int angle;

  boolean active;

  int health;

  int damage;

  int[] cells = new int[2];

  int rowIndex;

  int colIndex;

  int kind;
}
