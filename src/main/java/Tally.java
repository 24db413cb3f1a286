/**
 * Pairs an int count with a zero-filled nine-element int buffer, allocated per instance.
 */
class Tally {
   int count;
   int[] buffer = new int[9];
}
