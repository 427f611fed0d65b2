package com.github.brivelio;

public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static int colorA = 0x7f06003B;

        public static int colorB = 0x7f06003C;

        public static int colorC = 0x7f06003D;

        public static int colorD = 0x7f06003E;

        public static int colorE = 0x7f06003F;

        public static int colorF = 0x7f060040;

        public static int colorG = 0x7f060041;

        public static int colorH = 0x7f060042;

        public static int colorI = 0x7f060043;

        public static int colorJ = 0x7f060044;

        public static int colorK = 0x7f060045;

        public static int colorL = 0x7f060046;

        public static int colorM = 0x7f060047;

        public static int colorN = 0x7f060048;
    }

    public static final class dimen {

        private dimen() {
        }

        public static int dimenA = 0x7f07032E;

        public static int dimenA0 = 0x7f070362;

        public static int dimenA1 = 0x7f070396;

        public static int dimenA2 = 0x7f0703CA;

        public static int dimenA3 = 0x7f0703FE;

        public static int dimenA4 = 0x7f070432;

        public static int dimenA5 = 0x7f07046A;

        public static int dimenA6 = 0x7f07049A;

        public static int dimenB = 0x7f07032F;

        public static int dimenB0 = 0x7f070363;

        public static int dimenB1 = 0x7f070397;

        public static int dimenB2 = 0x7f0703CB;

        public static int dimenB3 = 0x7f0703FF;

        public static int dimenB4 = 0x7f070433;

        public static int dimenB5 = 0x7f07046B;

        public static int dimenB6 = 0x7f07049B;

        public static int dimenC = 0x7f070330;

        public static int dimenC0 = 0x7f070364;

        public static int dimenC1 = 0x7f070398;

        public static int dimenC2 = 0x7f0703CC;

        public static int dimenC3 = 0x7f070400;

        public static int dimenC4 = 0x7f070434;

        public static int dimenC5 = 0x7f07046C;

        public static int dimenC6 = 0x7f07049C;

        public static int dimenD = 0x7f070331;

        public static int dimenD0 = 0x7f070365;

        public static int dimenD1 = 0x7f070399;

        public static int dimenD2 = 0x7f0703CD;

        public static int dimenD3 = 0x7f070401;

        public static int dimenD4 = 0x7f070435;

        public static int dimenD5 = 0x7f07046D;

        public static int dimenE = 0x7f070332;

        public static int dimenE0 = 0x7f070366;

        public static int dimenE1 = 0x7f07039A;

        public static int dimenE2 = 0x7f0703CE;

        public static int dimenE3 = 0x7f070402;

        public static int dimenE4 = 0x7f070436;

        public static int dimenE5 = 0x7f070460;

        public static int dimenF = 0x7f070334;

        public static int dimenF0 = 0x7f070367;

        public static int dimenF1 = 0x7f07039B;

        public static int dimenF2 = 0x7f0703CF;

        public static int dimenF3 = 0x7f070403;

        public static int dimenF4 = 0x7f070437;

        public static int dimenF5 = 0x7f070461;

        public static int dimenG = 0x7f070335;

        public static int dimenG0 = 0x7f070368;

        public static int dimenG1 = 0x7f07039C;

        public static int dimenG2 = 0x7f0703D0;

        public static int dimenG3 = 0x7f070404;

        public static int dimenG4 = 0x7f070438;

        public static int dimenG5 = 0x7f070462;

        public static int dimenH = 0x7f070336;

        public static int dimenH0 = 0x7f070369;

        public static int dimenH1 = 0x7f07039D;

        public static int dimenH2 = 0x7f0703D1;

        public static int dimenH3 = 0x7f070405;

        public static int dimenH4 = 0x7f070439;

        public static int dimenH5 = 0x7f070463;

        public static int dimenI = 0x7f070337;

        public static int dimenI0 = 0x7f07036A;

        public static int dimenI1 = 0x7f07039E;

        public static int dimenI2 = 0x7f0703D2;

        public static int dimenI3 = 0x7f070406;

        public static int dimenI4 = 0x7f07043A;

        public static int dimenI5 = 0x7f07046E;

        public static int dimenJ = 0x7f070338;

        public static int dimenJ0 = 0x7f07036B;

        public static int dimenJ1 = 0x7f07039F;

        public static int dimenJ2 = 0x7f0703D3;

        public static int dimenJ3 = 0x7f070407;

        public static int dimenJ4 = 0x7f07043B;

        public static int dimenJ5 = 0x7f07046F;

        public static int dimenK = 0x7f070339;

        public static int dimenK0 = 0x7f07036C;

        public static int dimenK1 = 0x7f0703A0;

        public static int dimenK2 = 0x7f0703D4;

        public static int dimenK3 = 0x7f070408;

        public static int dimenK4 = 0x7f07043C;

        public static int dimenK5 = 0x7f070470;

        public static int dimenL = 0x7f07033A;

        public static int dimenL0 = 0x7f07036D;

        public static int dimenL1 = 0x7f0703A1;

        public static int dimenL2 = 0x7f0703D5;

        public static int dimenL3 = 0x7f070409;

        public static int dimenL4 = 0x7f07043D;

        public static int dimenL5 = 0x7f070471;

        public static int dimenM = 0x7f07033B;

        public static int dimenM0 = 0x7f07036E;

        public static int dimenM1 = 0x7f0703A2;

        public static int dimenM2 = 0x7f0703D6;

        public static int dimenM3 = 0x7f07040A;

        public static int dimenM4 = 0x7f07043E;

        public static int dimenM5 = 0x7f070472;

        public static int dimenN = 0x7f07033C;

        public static int dimenN0 = 0x7f07036F;

        public static int dimenN1 = 0x7f0703A3;

        public static int dimenN2 = 0x7f0703D7;

        public static int dimenN3 = 0x7f07040B;

        public static int dimenN4 = 0x7f07043F;

        public static int dimenN5 = 0x7f070473;

        public static int dimenO = 0x7f07033D;

        public static int dimenO0 = 0x7f070370;

        public static int dimenO1 = 0x7f0703A4;

        public static int dimenO2 = 0x7f0703D8;

        public static int dimenO3 = 0x7f07040C;

        public static int dimenO4 = 0x7f070440;

        public static int dimenO5 = 0x7f070474;

        public static int dimenP = 0x7f070333;

        public static int dimenP0 = 0x7f070371;

        public static int dimenP1 = 0x7f0703A5;

        public static int dimenP2 = 0x7f0703D9;

        public static int dimenP3 = 0x7f07040D;

        public static int dimenP4 = 0x7f070441;

        public static int dimenP5 = 0x7f070475;

        public static int dimenQ = 0x7f07033E;

        public static int dimenQ0 = 0x7f070372;

        public static int dimenQ1 = 0x7f0703A6;

        public static int dimenQ2 = 0x7f0703DA;

        public static int dimenQ3 = 0x7f07040E;

        public static int dimenQ4 = 0x7f070442;

        public static int dimenQ5 = 0x7f070476;

        public static int dimenR = 0x7f070340;

        public static int dimenR0 = 0x7f070373;

        public static int dimenR1 = 0x7f0703A7;

        public static int dimenR2 = 0x7f0703DB;

        public static int dimenR3 = 0x7f07040F;

        public static int dimenR4 = 0x7f070443;

        public static int dimenR5 = 0x7f070477;

        public static int dimenS = 0x7f070341;

        public static int dimenS0 = 0x7f070374;

        public static int dimenS1 = 0x7f0703A8;

        public static int dimenS2 = 0x7f0703DC;

        public static int dimenS3 = 0x7f070410;

        public static int dimenS4 = 0x7f070444;

        public static int dimenS5 = 0x7f070478;

        public static int dimenT = 0x7f070342;

        public static int dimenT0 = 0x7f070375;

        public static int dimenT1 = 0x7f0703A9;

        public static int dimenT2 = 0x7f0703DD;

        public static int dimenT3 = 0x7f070411;

        public static int dimenT4 = 0x7f070445;

        public static int dimenT5 = 0x7f070479;

        public static int dimenU = 0x7f070343;

        public static int dimenU0 = 0x7f070376;

        public static int dimenU1 = 0x7f0703AA;

        public static int dimenU2 = 0x7f0703DE;

        public static int dimenU3 = 0x7f070412;

        public static int dimenU4 = 0x7f070446;

        public static int dimenU5 = 0x7f07047A;

        public static int dimenV = 0x7f070344;

        public static int dimenV0 = 0x7f070377;

        public static int dimenV1 = 0x7f0703AB;

        public static int dimenV2 = 0x7f0703DF;

        public static int dimenV3 = 0x7f070413;

        public static int dimenV4 = 0x7f070447;

        public static int dimenV5 = 0x7f07047B;

        public static int dimenW = 0x7f070345;

        public static int dimenW0 = 0x7f070378;

        public static int dimenW1 = 0x7f0703AC;

        public static int dimenW2 = 0x7f0703E0;

        public static int dimenW3 = 0x7f070414;

        public static int dimenW4 = 0x7f070448;

        public static int dimenW5 = 0x7f07047C;

        public static int dimenX = 0x7f070346;

        public static int dimenX0 = 0x7f070379;

        public static int dimenX1 = 0x7f0703AD;

        public static int dimenX2 = 0x7f0703E1;

        public static int dimenX3 = 0x7f070415;

        public static int dimenX4 = 0x7f070449;

        public static int dimenX5 = 0x7f07047D;

        public static int dimenY = 0x7f070347;

        public static int dimenY0 = 0x7f07037A;

        public static int dimenY1 = 0x7f0703AE;

        public static int dimenY2 = 0x7f0703E2;

        public static int dimenY3 = 0x7f070416;

        public static int dimenY4 = 0x7f07044A;

        public static int dimenY5 = 0x7f07047E;

        public static int dimenZ = 0x7f070348;

        public static int dimenZ0 = 0x7f07037B;

        public static int dimenZ1 = 0x7f0703AF;

        public static int dimenZ2 = 0x7f0703E3;

        public static int dimenZ3 = 0x7f070417;

        public static int dimenZ4 = 0x7f07044B;

        public static int dimenZ5 = 0x7f07047F;

        public static int dimena = 0x7f070051;

        public static int dimena0 = 0x7f070349;

        public static int dimena1 = 0x7f07037C;

        public static int dimena2 = 0x7f0703B0;

        public static int dimena3 = 0x7f0703E4;

        public static int dimena4 = 0x7f070418;

        public static int dimena5 = 0x7f07044C;

        public static int dimena6 = 0x7f070480;

        public static int dimenb = 0x7f070052;

        public static int dimenb0 = 0x7f07033F;

        public static int dimenb1 = 0x7f07037D;

        public static int dimenb2 = 0x7f0703B1;

        public static int dimenb3 = 0x7f0703E5;

        public static int dimenb4 = 0x7f070419;

        public static int dimenb5 = 0x7f07044D;

        public static int dimenb6 = 0x7f070481;

        public static int dimenc = 0x7f070316;

        public static int dimenc0 = 0x7f07034A;

        public static int dimenc1 = 0x7f07037E;

        public static int dimenc2 = 0x7f0703B2;

        public static int dimenc3 = 0x7f0703E6;

        public static int dimenc4 = 0x7f07041A;

        public static int dimenc5 = 0x7f07044E;

        public static int dimenc6 = 0x7f070482;

        public static int dimend = 0x7f070317;

        public static int dimend0 = 0x7f07034B;

        public static int dimend1 = 0x7f07037F;

        public static int dimend2 = 0x7f0703B3;

        public static int dimend3 = 0x7f0703E7;

        public static int dimend4 = 0x7f07041B;

        public static int dimend5 = 0x7f07044F;

        public static int dimend6 = 0x7f070483;

        public static int dimene = 0x7f070318;

        public static int dimene0 = 0x7f07034C;

        public static int dimene1 = 0x7f070380;

        public static int dimene2 = 0x7f0703B4;

        public static int dimene3 = 0x7f0703E8;

        public static int dimene4 = 0x7f07041C;

        public static int dimene5 = 0x7f070450;

        public static int dimene6 = 0x7f070484;

        public static int dimenf = 0x7f070319;

        public static int dimenf0 = 0x7f07034D;

        public static int dimenf1 = 0x7f070381;

        public static int dimenf2 = 0x7f0703B5;

        public static int dimenf3 = 0x7f0703E9;

        public static int dimenf4 = 0x7f07041D;

        public static int dimenf5 = 0x7f070451;

        public static int dimenf6 = 0x7f070485;

        public static int dimeng = 0x7f07031A;

        public static int dimeng0 = 0x7f07034E;

        public static int dimeng1 = 0x7f070382;

        public static int dimeng2 = 0x7f0703B6;

        public static int dimeng3 = 0x7f0703EA;

        public static int dimeng4 = 0x7f07041E;

        public static int dimeng5 = 0x7f070452;

        public static int dimeng6 = 0x7f070486;

        public static int dimenh = 0x7f07031B;

        public static int dimenh0 = 0x7f07034F;

        public static int dimenh1 = 0x7f070383;

        public static int dimenh2 = 0x7f0703B7;

        public static int dimenh3 = 0x7f0703EB;

        public static int dimenh4 = 0x7f07041F;

        public static int dimenh5 = 0x7f070453;

        public static int dimenh6 = 0x7f070487;

        public static int dimeni = 0x7f07031D;

        public static int dimeni0 = 0x7f070350;

        public static int dimeni1 = 0x7f070384;

        public static int dimeni2 = 0x7f0703B8;

        public static int dimeni3 = 0x7f0703EC;

        public static int dimeni4 = 0x7f070420;

        public static int dimeni5 = 0x7f070454;

        public static int dimeni6 = 0x7f070488;

        public static int dimenj = 0x7f07031E;

        public static int dimenj0 = 0x7f070351;

        public static int dimenj1 = 0x7f070385;

        public static int dimenj2 = 0x7f0703B9;

        public static int dimenj3 = 0x7f0703ED;

        public static int dimenj4 = 0x7f070421;

        public static int dimenj5 = 0x7f070455;

        public static int dimenj6 = 0x7f070489;

        public static int dimenk = 0x7f07031F;

        public static int dimenk0 = 0x7f070352;

        public static int dimenk1 = 0x7f070386;

        public static int dimenk2 = 0x7f0703BA;

        public static int dimenk3 = 0x7f0703EE;

        public static int dimenk4 = 0x7f070422;

        public static int dimenk5 = 0x7f070456;

        public static int dimenk6 = 0x7f07048A;

        public static int dimenl = 0x7f070320;

        public static int dimenl0 = 0x7f070353;

        public static int dimenl1 = 0x7f070387;

        public static int dimenl2 = 0x7f0703BB;

        public static int dimenl3 = 0x7f0703EF;

        public static int dimenl4 = 0x7f070423;

        public static int dimenl5 = 0x7f070457;

        public static int dimenl6 = 0x7f07048B;

        public static int dimenm = 0x7f070321;

        public static int dimenm0 = 0x7f070354;

        public static int dimenm1 = 0x7f070388;

        public static int dimenm2 = 0x7f0703BC;

        public static int dimenm3 = 0x7f0703F0;

        public static int dimenm4 = 0x7f070424;

        public static int dimenm5 = 0x7f070458;

        public static int dimenm6 = 0x7f07048C;

        public static int dimenn = 0x7f070322;

        public static int dimenn0 = 0x7f070355;

        public static int dimenn1 = 0x7f070389;

        public static int dimenn2 = 0x7f0703BD;

        public static int dimenn3 = 0x7f0703F1;

        public static int dimenn4 = 0x7f070425;

        public static int dimenn5 = 0x7f070459;

        public static int dimenn6 = 0x7f07048D;

        public static int dimeno = 0x7f070323;

        public static int dimeno0 = 0x7f070356;

        public static int dimeno1 = 0x7f07038A;

        public static int dimeno2 = 0x7f0703BE;

        public static int dimeno3 = 0x7f0703F2;

        public static int dimeno4 = 0x7f070426;

        public static int dimeno5 = 0x7f07045A;

        public static int dimeno6 = 0x7f07048E;

        public static int dimenp = 0x7f070324;

        public static int dimenp0 = 0x7f070357;

        public static int dimenp1 = 0x7f07038B;

        public static int dimenp2 = 0x7f0703BF;

        public static int dimenp3 = 0x7f0703F3;

        public static int dimenp4 = 0x7f070427;

        public static int dimenp5 = 0x7f07045B;

        public static int dimenp6 = 0x7f07048F;

        public static int dimenq = 0x7f070325;

        public static int dimenq0 = 0x7f070358;

        public static int dimenq1 = 0x7f07038C;

        public static int dimenq2 = 0x7f0703C0;

        public static int dimenq3 = 0x7f0703F4;

        public static int dimenq4 = 0x7f070428;

        public static int dimenq5 = 0x7f07045C;

        public static int dimenq6 = 0x7f070490;

        public static int dimenr = 0x7f070326;

        public static int dimenr0 = 0x7f070359;

        public static int dimenr1 = 0x7f07038D;

        public static int dimenr2 = 0x7f0703C1;

        public static int dimenr3 = 0x7f0703F5;

        public static int dimenr4 = 0x7f070429;

        public static int dimenr5 = 0x7f07045D;

        public static int dimenr6 = 0x7f070491;

        public static int dimens = 0x7f07031C;

        public static int dimens0 = 0x7f07035A;

        public static int dimens1 = 0x7f07038E;

        public static int dimens2 = 0x7f0703C2;

        public static int dimens3 = 0x7f0703F6;

        public static int dimens4 = 0x7f07042A;

        public static int dimens5 = 0x7f07045E;

        public static int dimens6 = 0x7f070492;

        public static int diment = 0x7f070327;

        public static int diment0 = 0x7f07035B;

        public static int diment1 = 0x7f07038F;

        public static int diment2 = 0x7f0703C3;

        public static int diment3 = 0x7f0703F7;

        public static int diment4 = 0x7f07042B;

        public static int diment5 = 0x7f07045F;

        public static int diment6 = 0x7f070493;

        public static int dimenu = 0x7f070328;

        public static int dimenu0 = 0x7f07035C;

        public static int dimenu1 = 0x7f070390;

        public static int dimenu2 = 0x7f0703C4;

        public static int dimenu3 = 0x7f0703F8;

        public static int dimenu4 = 0x7f07042C;

        public static int dimenu5 = 0x7f070464;

        public static int dimenu6 = 0x7f070494;

        public static int dimenv = 0x7f070329;

        public static int dimenv0 = 0x7f07035D;

        public static int dimenv1 = 0x7f070391;

        public static int dimenv2 = 0x7f0703C5;

        public static int dimenv3 = 0x7f0703F9;

        public static int dimenv4 = 0x7f07042D;

        public static int dimenv5 = 0x7f070465;

        public static int dimenv6 = 0x7f070495;

        public static int dimenw = 0x7f07032A;

        public static int dimenw0 = 0x7f07035E;

        public static int dimenw1 = 0x7f070392;

        public static int dimenw2 = 0x7f0703C6;

        public static int dimenw3 = 0x7f0703FA;

        public static int dimenw4 = 0x7f07042E;

        public static int dimenw5 = 0x7f070466;

        public static int dimenw6 = 0x7f070496;

        public static int dimenx = 0x7f07032B;

        public static int dimenx0 = 0x7f07035F;

        public static int dimenx1 = 0x7f070393;

        public static int dimenx2 = 0x7f0703C7;

        public static int dimenx3 = 0x7f0703FB;

        public static int dimenx4 = 0x7f07042F;

        public static int dimenx5 = 0x7f070467;

        public static int dimenx6 = 0x7f070497;

        public static int dimeny = 0x7f07032C;

        public static int dimeny0 = 0x7f070360;

        public static int dimeny1 = 0x7f070394;

        public static int dimeny2 = 0x7f0703C8;

        public static int dimeny3 = 0x7f0703FC;

        public static int dimeny4 = 0x7f070430;

        public static int dimeny5 = 0x7f070468;

        public static int dimeny6 = 0x7f070498;

        public static int dimenz = 0x7f07032D;

        public static int dimenz0 = 0x7f070361;

        public static int dimenz1 = 0x7f070395;

        public static int dimenz2 = 0x7f0703C9;

        public static int dimenz3 = 0x7f0703FD;

        public static int dimenz4 = 0x7f070431;

        public static int dimenz5 = 0x7f070469;

        public static int dimenz6 = 0x7f070499;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int drawableA = 0x7f0800C8;

        public static int drawableB = 0x7f0800C9;

        public static int drawableC = 0x7f0800CA;

        public static int drawableD = 0x7f0800CB;

        public static int drawableE = 0x7f0801D7;

        public static int drawableF = 0x7f0801D8;
    }

    public static final class string {

        private string() {
        }

        public static int stringA = 0x7f10012A;

        public static int stringB = 0x7f10016F;

        public static int stringC = 0x7f1001AA;

        public static int stringD = 0x7f1001C8;

        public static int stringE = 0x7f1001C9;

        public static int stringF = 0x7f1001CA;

        public static int stringG = 0x7f1001CB;

        public static int stringH = 0x7f10025E;

        public static int stringI = 0x7f10025F;

        public static int stringJ = 0x7f100307;

        public static int stringK = 0x7f10033C;

        public static int stringL = 0x7f10035D;
    }
}
