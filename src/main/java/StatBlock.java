/**
 * Holds twenty-one package-private int fields and no methods, so any use is by direct field
 * access.
 */
class StatBlock {
    int valueM;
    int valueH;
    int valueB;
    int valueO;
    int valueI;
    int valueC;
    int valueP;
    int valueR;
    int valueN;
    int valueJ;
    int valueD;
    int valueS;
    int valueQ;
    int valueF;
    int valueG;
    int valueU;
    int valueK;
    int valueL;
    int valueE;
    int valueT;
    int valueA;
}
