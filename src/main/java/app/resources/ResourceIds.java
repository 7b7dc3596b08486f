/*
 * Holds 653 int constants named INDEX_n, with values from 0 to 244, and 176 int arrays named
 * STYLEABLE_n that list attribute ids. A caller pairs one of the arrays with an index constant to
 * pick a single position in it. An index therefore means something only for the array it is used
 * with, and it must be smaller than that array's length. The index constants are compile-time
 * constants, so Java copies their values into each class that reads them. The arrays are built, in
 * declaration order, when this class is first initialized.
 */
package app.resources;

/** Styleable attribute id arrays and the attribute indices into them. */
public final class ResourceIds {
    /**
     * The number after INDEX_ does not predict the value: INDEX_1 is 4, INDEX_2 is 16 and INDEX_16
     * is 0. Many values also repeat, for example 20 is held by INDEX_3, INDEX_17 and INDEX_20.
     * Repeats do not clash, because a value only picks a slot once it is applied to a particular
     * STYLEABLE array. These are compile-time constants, so a changed value reaches another class
     * only when that class is recompiled. Reading them also does not trigger initialization of
     * this class.
     */
    public static final int INDEX_1 = 4;
    public static final int INDEX_2 = 16;
    public static final int INDEX_3 = 20;
    public static final int INDEX_4 = 18;
    /**
     * 71 is in range only for arrays with at least 72 entries. Among those shown, that is
     * STYLEABLE_19, 47, 48, 51, 52, 84, 111, 112 and 114. Using it with any shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_5 = 71;
    /**
     * 124 needs an array of at least 125 entries. Among the arrays shown, that means STYLEABLE_19
     * (127 entries), STYLEABLE_112 or STYLEABLE_114. STYLEABLE_47 falls one short: it has 124
     * entries, so its last position is 123.
     */
    public static final int INDEX_6 = 124;
    public static final int INDEX_7 = 19;
    public static final int INDEX_8 = 41;
    public static final int INDEX_9 = 93;
    /**
     * Values from 127 to 157, such as this 145, fall past the end of STYLEABLE_19, whose last
     * position is 126. They are in range only for STYLEABLE_112 (158 entries) and STYLEABLE_114.
     */
    public static final int INDEX_10 = 145;
    /**
     * 197 is above 157, the last position of STYLEABLE_112. That leaves STYLEABLE_114, with its
     * 245 entries, as the only array shown that this value can address.
     */
    public static final int INDEX_11 = 197;
    /**
     * 9 is the last valid position of ten-entry arrays such as STYLEABLE_33 or STYLEABLE_70. It is
     * one past the end of the nine-entry STYLEABLE_21 and STYLEABLE_26.
     */
    public static final int INDEX_12 = 9;
    public static final int INDEX_13 = 5;
    public static final int INDEX_14 = 17;
    public static final int INDEX_15 = 21;
    /**
     * Zero addresses the first slot of any non-empty array. For the zero-length arrays
     * STYLEABLE_4, 14, 78, 79 and 80, no index is valid, zero included.
     */
    public static final int INDEX_16 = 0;
    public static final int INDEX_17 = 20;
    /**
     * From here the constants repeat the opening pattern one step higher. INDEX_5, INDEX_18 and
     * INDEX_31 hold 71, 72 and 73, and INDEX_6, INDEX_19 and INDEX_32 hold 124, 125 and 126. This
     * is only how the listed values happen to fall; each value is fixed where it is declared, not
     * computed from its neighbours.
     */
    public static final int INDEX_18 = 72;
    public static final int INDEX_19 = 125;
    public static final int INDEX_20 = 20;
    public static final int INDEX_21 = 42;
    public static final int INDEX_22 = 94;
    public static final int INDEX_23 = 146;
    public static final int INDEX_24 = 198;
    public static final int INDEX_25 = 10;
    public static final int INDEX_26 = 6;
    public static final int INDEX_27 = 18;
    public static final int INDEX_28 = 22;
    public static final int INDEX_29 = 1;
    public static final int INDEX_30 = 21;
    public static final int INDEX_31 = 73;
    /**
     * 126 is exactly the last position of STYLEABLE_19, whose 127 entries run from 0 to 126. One
     * more would already be out of bounds for that array.
     */
    public static final int INDEX_32 = 126;
    public static final int INDEX_33 = 21;
    public static final int INDEX_34 = 43;
    public static final int INDEX_35 = 95;
    public static final int INDEX_36 = 147;
    public static final int INDEX_37 = 199;
    public static final int INDEX_38 = 11;
    public static final int INDEX_39 = 0;
    public static final int INDEX_40 = 7;
    public static final int INDEX_41 = 19;
    public static final int INDEX_42 = 23;
    public static final int INDEX_43 = 2;
    public static final int INDEX_44 = 22;
    public static final int INDEX_45 = 74;
    public static final int INDEX_46 = 127;
    public static final int INDEX_47 = 22;
    public static final int INDEX_48 = 44;
    public static final int INDEX_49 = 96;
    public static final int INDEX_50 = 148;
    public static final int INDEX_51 = 200;
    public static final int INDEX_52 = 12;
    public static final int INDEX_53 = 1;
    public static final int INDEX_54 = 8;
    public static final int INDEX_55 = 20;
    public static final int INDEX_56 = 24;
    public static final int INDEX_57 = 3;
    public static final int INDEX_58 = 23;
    public static final int INDEX_59 = 75;
    public static final int INDEX_60 = 128;
    public static final int INDEX_61 = 23;
    public static final int INDEX_62 = 45;
    public static final int INDEX_63 = 97;
    public static final int INDEX_64 = 149;
    public static final int INDEX_65 = 201;
    public static final int INDEX_66 = 13;
    public static final int INDEX_67 = 2;
    public static final int INDEX_68 = 9;
    public static final int INDEX_69 = 21;
    public static final int INDEX_70 = 25;
    public static final int INDEX_71 = 4;
    public static final int INDEX_72 = 24;
    public static final int INDEX_73 = 76;
    public static final int INDEX_74 = 129;
    public static final int INDEX_75 = 24;
    public static final int INDEX_76 = 46;
    public static final int INDEX_77 = 98;
    public static final int INDEX_78 = 150;
    public static final int INDEX_79 = 202;
    public static final int INDEX_80 = 14;
    public static final int INDEX_81 = 3;
    public static final int INDEX_82 = 10;
    public static final int INDEX_83 = 22;
    public static final int INDEX_84 = 26;
    public static final int INDEX_85 = 5;
    public static final int INDEX_86 = 25;
    public static final int INDEX_87 = 77;
    /**
     * The sequence held by INDEX_6, INDEX_19, INDEX_32, INDEX_46, INDEX_60 and INDEX_74 climbs
     * from 124 to 129, yet this constant holds 132. Values are not counters, so each one must be
     * read as declared.
     */
    public static final int INDEX_88 = 132;
    public static final int INDEX_89 = 25;
    public static final int INDEX_90 = 47;
    public static final int INDEX_91 = 99;
    public static final int INDEX_92 = 151;
    public static final int INDEX_93 = 203;
    public static final int INDEX_94 = 15;
    public static final int INDEX_95 = 4;
    public static final int INDEX_96 = 11;
    public static final int INDEX_97 = 23;
    public static final int INDEX_98 = 27;
    public static final int INDEX_99 = 6;
    public static final int INDEX_100 = 26;
    public static final int INDEX_101 = 78;
    public static final int INDEX_102 = 133;
    public static final int INDEX_103 = 26;
    public static final int INDEX_104 = 48;
    public static final int INDEX_105 = 100;
    public static final int INDEX_106 = 152;
    public static final int INDEX_107 = 204;
    public static final int INDEX_108 = 16;
    public static final int INDEX_109 = 5;
    public static final int INDEX_110 = 12;
    public static final int INDEX_111 = 24;
    public static final int INDEX_112 = 28;
    public static final int INDEX_113 = 7;
    public static final int INDEX_114 = 27;
    public static final int INDEX_115 = 79;
    public static final int INDEX_116 = 134;
    public static final int INDEX_117 = 27;
    public static final int INDEX_118 = 49;
    public static final int INDEX_119 = 101;
    public static final int INDEX_120 = 153;
    public static final int INDEX_121 = 205;
    public static final int INDEX_122 = 17;
    public static final int INDEX_123 = 13;
    public static final int INDEX_124 = 25;
    public static final int INDEX_125 = 29;
    public static final int INDEX_126 = 8;
    public static final int INDEX_127 = 28;
    public static final int INDEX_128 = 80;
    public static final int INDEX_129 = 135;
    public static final int INDEX_130 = 28;
    public static final int INDEX_131 = 50;
    public static final int INDEX_132 = 102;
    public static final int INDEX_133 = 154;
    public static final int INDEX_134 = 206;
    public static final int INDEX_135 = 18;
    public static final int INDEX_136 = 14;
    public static final int INDEX_137 = 26;
    public static final int INDEX_138 = 30;
    public static final int INDEX_139 = 9;
    public static final int INDEX_140 = 29;
    public static final int INDEX_141 = 81;
    public static final int INDEX_142 = 136;
    public static final int INDEX_143 = 51;
    public static final int INDEX_144 = 103;
    public static final int INDEX_145 = 155;
    public static final int INDEX_146 = 207;
    public static final int INDEX_147 = 19;
    public static final int INDEX_148 = 27;
    public static final int INDEX_149 = 31;
    public static final int INDEX_150 = 10;
    public static final int INDEX_151 = 30;
    public static final int INDEX_152 = 82;
    public static final int INDEX_153 = 137;
    /**
     * Another zero after a long stretch of larger values. Zeros also sit at INDEX_172, INDEX_184
     * and INDEX_186, each naming the first slot of whatever array it is paired with.
     */
    public static final int INDEX_154 = 0;
    public static final int INDEX_155 = 52;
    public static final int INDEX_156 = 104;
    public static final int INDEX_157 = 156;
    public static final int INDEX_158 = 208;
    public static final int INDEX_159 = 20;
    public static final int INDEX_160 = 28;
    public static final int INDEX_161 = 32;
    public static final int INDEX_162 = 11;
    public static final int INDEX_163 = 31;
    public static final int INDEX_164 = 83;
    public static final int INDEX_165 = 138;
    public static final int INDEX_166 = 1;
    public static final int INDEX_167 = 53;
    public static final int INDEX_168 = 105;
    public static final int INDEX_169 = 157;
    public static final int INDEX_170 = 209;
    public static final int INDEX_171 = 21;
    public static final int INDEX_172 = 0;
    public static final int INDEX_173 = 33;
    public static final int INDEX_174 = 12;
    public static final int INDEX_175 = 32;
    public static final int INDEX_176 = 84;
    public static final int INDEX_177 = 139;
    public static final int INDEX_178 = 2;
    public static final int INDEX_179 = 54;
    public static final int INDEX_180 = 106;
    public static final int INDEX_181 = 158;
    public static final int INDEX_182 = 210;
    public static final int INDEX_183 = 22;
    public static final int INDEX_184 = 0;
    public static final int INDEX_185 = 1;
    public static final int INDEX_186 = 0;
    public static final int INDEX_187 = 34;
    public static final int INDEX_188 = 13;
    public static final int INDEX_189 = 33;
    public static final int INDEX_190 = 85;
    public static final int INDEX_191 = 140;
    public static final int INDEX_192 = 3;
    public static final int INDEX_193 = 55;
    public static final int INDEX_194 = 107;
    public static final int INDEX_195 = 159;
    public static final int INDEX_196 = 211;
    public static final int INDEX_197 = 23;
    public static final int INDEX_198 = 1;
    public static final int INDEX_199 = 2;
    public static final int INDEX_200 = 1;
    public static final int INDEX_201 = 35;
    public static final int INDEX_202 = 14;
    public static final int INDEX_203 = 34;
    public static final int INDEX_204 = 86;
    public static final int INDEX_205 = 141;
    public static final int INDEX_206 = 4;
    public static final int INDEX_207 = 56;
    public static final int INDEX_208 = 108;
    public static final int INDEX_209 = 160;
    public static final int INDEX_210 = 212;
    public static final int INDEX_211 = 24;
    public static final int INDEX_212 = 2;
    public static final int INDEX_213 = 3;
    public static final int INDEX_214 = 2;
    public static final int INDEX_215 = 36;
    public static final int INDEX_216 = 15;
    public static final int INDEX_217 = 35;
    public static final int INDEX_218 = 87;
    public static final int INDEX_219 = 142;
    public static final int INDEX_220 = 5;
    public static final int INDEX_221 = 57;
    public static final int INDEX_222 = 109;
    public static final int INDEX_223 = 161;
    public static final int INDEX_224 = 213;
    public static final int INDEX_225 = 25;
    public static final int INDEX_226 = 3;
    public static final int INDEX_227 = 4;
    public static final int INDEX_228 = 3;
    public static final int INDEX_229 = 37;
    public static final int INDEX_230 = 16;
    public static final int INDEX_231 = 36;
    public static final int INDEX_232 = 88;
    public static final int INDEX_233 = 143;
    public static final int INDEX_234 = 6;
    public static final int INDEX_235 = 58;
    public static final int INDEX_236 = 110;
    public static final int INDEX_237 = 162;
    public static final int INDEX_238 = 214;
    public static final int INDEX_239 = 26;
    public static final int INDEX_240 = 4;
    public static final int INDEX_241 = 5;
    public static final int INDEX_242 = 4;
    public static final int INDEX_243 = 38;
    public static final int INDEX_244 = 37;
    public static final int INDEX_245 = 89;
    public static final int INDEX_246 = 144;
    public static final int INDEX_247 = 7;
    public static final int INDEX_248 = 59;
    public static final int INDEX_249 = 111;
    public static final int INDEX_250 = 163;
    public static final int INDEX_251 = 215;
    public static final int INDEX_252 = 27;
    public static final int INDEX_253 = 5;
    public static final int INDEX_254 = 6;
    public static final int INDEX_255 = 5;
    public static final int INDEX_256 = 39;
    public static final int INDEX_257 = 38;
    public static final int INDEX_258 = 90;
    public static final int INDEX_259 = 145;
    public static final int INDEX_260 = 8;
    public static final int INDEX_261 = 60;
    public static final int INDEX_262 = 112;
    public static final int INDEX_263 = 164;
    public static final int INDEX_264 = 216;
    public static final int INDEX_265 = 28;
    public static final int INDEX_266 = 6;
    public static final int INDEX_267 = 7;
    public static final int INDEX_268 = 6;
    public static final int INDEX_269 = 40;
    public static final int INDEX_270 = 39;
    public static final int INDEX_271 = 91;
    public static final int INDEX_272 = 146;
    public static final int INDEX_273 = 9;
    public static final int INDEX_274 = 61;
    public static final int INDEX_275 = 113;
    public static final int INDEX_276 = 165;
    public static final int INDEX_277 = 217;
    public static final int INDEX_278 = 8;
    public static final int INDEX_279 = 7;
    public static final int INDEX_280 = 41;
    public static final int INDEX_281 = 40;
    public static final int INDEX_282 = 92;
    public static final int INDEX_283 = 147;
    public static final int INDEX_284 = 10;
    public static final int INDEX_285 = 62;
    public static final int INDEX_286 = 114;
    public static final int INDEX_287 = 166;
    public static final int INDEX_288 = 218;
    public static final int INDEX_289 = 9;
    public static final int INDEX_290 = 8;
    public static final int INDEX_291 = 42;
    public static final int INDEX_292 = 41;
    public static final int INDEX_293 = 93;
    public static final int INDEX_294 = 148;
    public static final int INDEX_295 = 11;
    public static final int INDEX_296 = 63;
    public static final int INDEX_297 = 115;
    public static final int INDEX_298 = 167;
    public static final int INDEX_299 = 219;
    public static final int INDEX_300 = 10;
    public static final int INDEX_301 = 9;
    public static final int INDEX_302 = 43;
    public static final int INDEX_303 = 42;
    public static final int INDEX_304 = 94;
    public static final int INDEX_305 = 149;
    public static final int INDEX_306 = 12;
    public static final int INDEX_307 = 64;
    public static final int INDEX_308 = 116;
    public static final int INDEX_309 = 168;
    public static final int INDEX_310 = 220;
    public static final int INDEX_311 = 0;
    public static final int INDEX_312 = 11;
    public static final int INDEX_313 = 10;
    public static final int INDEX_314 = 44;
    public static final int INDEX_315 = 43;
    public static final int INDEX_316 = 95;
    public static final int INDEX_317 = 150;
    public static final int INDEX_318 = 13;
    public static final int INDEX_319 = 65;
    public static final int INDEX_320 = 117;
    public static final int INDEX_321 = 169;
    public static final int INDEX_322 = 221;
    public static final int INDEX_323 = 1;
    public static final int INDEX_324 = 0;
    public static final int INDEX_325 = 12;
    public static final int INDEX_326 = 11;
    public static final int INDEX_327 = 45;
    public static final int INDEX_328 = 44;
    public static final int INDEX_329 = 96;
    public static final int INDEX_330 = 151;
    public static final int INDEX_331 = 14;
    public static final int INDEX_332 = 66;
    public static final int INDEX_333 = 118;
    public static final int INDEX_334 = 170;
    public static final int INDEX_335 = 222;
    public static final int INDEX_336 = 2;
    public static final int INDEX_337 = 1;
    public static final int INDEX_338 = 12;
    public static final int INDEX_339 = 45;
    public static final int INDEX_340 = 97;
    public static final int INDEX_341 = 152;
    public static final int INDEX_342 = 15;
    public static final int INDEX_343 = 67;
    public static final int INDEX_344 = 119;
    public static final int INDEX_345 = 171;
    public static final int INDEX_346 = 223;
    public static final int INDEX_347 = 3;
    public static final int INDEX_348 = 2;
    public static final int INDEX_349 = 13;
    public static final int INDEX_350 = 0;
    public static final int INDEX_351 = 46;
    public static final int INDEX_352 = 98;
    public static final int INDEX_353 = 153;
    public static final int INDEX_354 = 16;
    public static final int INDEX_355 = 68;
    public static final int INDEX_356 = 120;
    public static final int INDEX_357 = 172;
    public static final int INDEX_358 = 224;
    public static final int INDEX_359 = 4;
    public static final int INDEX_360 = 3;
    public static final int INDEX_361 = 14;
    public static final int INDEX_362 = 1;
    public static final int INDEX_363 = 47;
    public static final int INDEX_364 = 99;
    public static final int INDEX_365 = 154;
    public static final int INDEX_366 = 17;
    public static final int INDEX_367 = 69;
    public static final int INDEX_368 = 121;
    public static final int INDEX_369 = 173;
    public static final int INDEX_370 = 225;
    public static final int INDEX_371 = 5;
    public static final int INDEX_372 = 4;
    public static final int INDEX_373 = 15;
    public static final int INDEX_374 = 2;
    public static final int INDEX_375 = 48;
    public static final int INDEX_376 = 100;
    public static final int INDEX_377 = 155;
    public static final int INDEX_378 = 18;
    public static final int INDEX_379 = 70;
    public static final int INDEX_380 = 122;
    public static final int INDEX_381 = 174;
    public static final int INDEX_382 = 226;
    public static final int INDEX_383 = 6;
    public static final int INDEX_384 = 5;
    public static final int INDEX_385 = 16;
    public static final int INDEX_386 = 3;
    public static final int INDEX_387 = 0;
    public static final int INDEX_388 = 49;
    public static final int INDEX_389 = 101;
    public static final int INDEX_390 = 156;
    public static final int INDEX_391 = 19;
    public static final int INDEX_392 = 71;
    public static final int INDEX_393 = 123;
    public static final int INDEX_394 = 175;
    public static final int INDEX_395 = 227;
    public static final int INDEX_396 = 7;
    public static final int INDEX_397 = 6;
    public static final int INDEX_398 = 4;
    public static final int INDEX_399 = 50;
    public static final int INDEX_400 = 102;
    public static final int INDEX_401 = 157;
    public static final int INDEX_402 = 20;
    public static final int INDEX_403 = 72;
    public static final int INDEX_404 = 124;
    public static final int INDEX_405 = 176;
    public static final int INDEX_406 = 228;
    public static final int INDEX_407 = 8;
    public static final int INDEX_408 = 0;
    public static final int INDEX_409 = 5;
    public static final int INDEX_410 = 51;
    public static final int INDEX_411 = 103;
    public static final int INDEX_412 = 21;
    public static final int INDEX_413 = 73;
    public static final int INDEX_414 = 125;
    public static final int INDEX_415 = 177;
    public static final int INDEX_416 = 229;
    public static final int INDEX_417 = 9;
    public static final int INDEX_418 = 1;
    public static final int INDEX_419 = 6;
    public static final int INDEX_420 = 52;
    public static final int INDEX_421 = 104;
    public static final int INDEX_422 = 0;
    public static final int INDEX_423 = 22;
    public static final int INDEX_424 = 74;
    public static final int INDEX_425 = 126;
    public static final int INDEX_426 = 178;
    public static final int INDEX_427 = 230;
    public static final int INDEX_428 = 10;
    public static final int INDEX_429 = 2;
    public static final int INDEX_430 = 7;
    public static final int INDEX_431 = 53;
    public static final int INDEX_432 = 105;
    public static final int INDEX_433 = 1;
    public static final int INDEX_434 = 23;
    public static final int INDEX_435 = 75;
    public static final int INDEX_436 = 127;
    public static final int INDEX_437 = 179;
    public static final int INDEX_438 = 231;
    public static final int INDEX_439 = 11;
    public static final int INDEX_440 = 3;
    public static final int INDEX_441 = 8;
    public static final int INDEX_442 = 54;
    public static final int INDEX_443 = 106;
    public static final int INDEX_444 = 2;
    public static final int INDEX_445 = 24;
    public static final int INDEX_446 = 76;
    public static final int INDEX_447 = 128;
    public static final int INDEX_448 = 180;
    public static final int INDEX_449 = 232;
    public static final int INDEX_450 = 12;
    public static final int INDEX_451 = 0;
    public static final int INDEX_452 = 4;
    public static final int INDEX_453 = 9;
    public static final int INDEX_454 = 0;
    public static final int INDEX_455 = 55;
    public static final int INDEX_456 = 107;
    public static final int INDEX_457 = 3;
    public static final int INDEX_458 = 25;
    public static final int INDEX_459 = 77;
    public static final int INDEX_460 = 129;
    public static final int INDEX_461 = 181;
    public static final int INDEX_462 = 233;
    public static final int INDEX_463 = 13;
    public static final int INDEX_464 = 1;
    public static final int INDEX_465 = 5;
    public static final int INDEX_466 = 56;
    public static final int INDEX_467 = 108;
    public static final int INDEX_468 = 4;
    public static final int INDEX_469 = 26;
    public static final int INDEX_470 = 78;
    public static final int INDEX_471 = 130;
    public static final int INDEX_472 = 182;
    public static final int INDEX_473 = 234;
    public static final int INDEX_474 = 14;
    public static final int INDEX_475 = 2;
    public static final int INDEX_476 = 6;
    public static final int INDEX_477 = 1;
    public static final int INDEX_478 = 57;
    public static final int INDEX_479 = 109;
    public static final int INDEX_480 = 5;
    public static final int INDEX_481 = 27;
    public static final int INDEX_482 = 79;
    public static final int INDEX_483 = 131;
    public static final int INDEX_484 = 183;
    public static final int INDEX_485 = 235;
    public static final int INDEX_486 = 15;
    public static final int INDEX_487 = 3;
    public static final int INDEX_488 = 7;
    public static final int INDEX_489 = 2;
    public static final int INDEX_490 = 58;
    public static final int INDEX_491 = 110;
    public static final int INDEX_492 = 6;
    public static final int INDEX_493 = 28;
    public static final int INDEX_494 = 80;
    public static final int INDEX_495 = 132;
    public static final int INDEX_496 = 184;
    public static final int INDEX_497 = 236;
    public static final int INDEX_498 = 16;
    public static final int INDEX_499 = 4;
    public static final int INDEX_500 = 8;
    public static final int INDEX_501 = 0;
    public static final int INDEX_502 = 3;
    public static final int INDEX_503 = 59;
    public static final int INDEX_504 = 111;
    public static final int INDEX_505 = 7;
    public static final int INDEX_506 = 29;
    public static final int INDEX_507 = 81;
    public static final int INDEX_508 = 133;
    public static final int INDEX_509 = 185;
    public static final int INDEX_510 = 237;
    public static final int INDEX_511 = 17;
    public static final int INDEX_512 = 5;
    public static final int INDEX_513 = 9;
    public static final int INDEX_514 = 1;
    public static final int INDEX_515 = 4;
    public static final int INDEX_516 = 60;
    public static final int INDEX_517 = 112;
    public static final int INDEX_518 = 8;
    public static final int INDEX_519 = 30;
    public static final int INDEX_520 = 82;
    public static final int INDEX_521 = 134;
    public static final int INDEX_522 = 186;
    public static final int INDEX_523 = 238;
    public static final int INDEX_524 = 18;
    public static final int INDEX_525 = 6;
    public static final int INDEX_526 = 10;
    public static final int INDEX_527 = 2;
    public static final int INDEX_528 = 5;
    public static final int INDEX_529 = 61;
    public static final int INDEX_530 = 113;
    public static final int INDEX_531 = 9;
    public static final int INDEX_532 = 31;
    public static final int INDEX_533 = 83;
    public static final int INDEX_534 = 135;
    public static final int INDEX_535 = 187;
    public static final int INDEX_536 = 239;
    public static final int INDEX_537 = 7;
    public static final int INDEX_538 = 11;
    public static final int INDEX_539 = 3;
    public static final int INDEX_540 = 6;
    public static final int INDEX_541 = 62;
    /**
     * 115 is one past the end of STYLEABLE_48, whose 115 entries end at position 114. It is still
     * within STYLEABLE_19, 47, 52, 112 and 114.
     */
    public static final int INDEX_542 = 115;
    public static final int INDEX_543 = 10;
    public static final int INDEX_544 = 32;
    public static final int INDEX_545 = 84;
    public static final int INDEX_546 = 136;
    public static final int INDEX_547 = 188;
    /**
     * The values 240 to 244 are held by INDEX_548, INDEX_561, INDEX_574, INDEX_587 and INDEX_600.
     * They fit only STYLEABLE_114, where they are its last five positions.
     */
    public static final int INDEX_548 = 240;
    public static final int INDEX_549 = 0;
    public static final int INDEX_550 = 8;
    public static final int INDEX_551 = 12;
    public static final int INDEX_552 = 4;
    public static final int INDEX_553 = 7;
    public static final int INDEX_554 = 63;
    public static final int INDEX_555 = 116;
    public static final int INDEX_556 = 11;
    public static final int INDEX_557 = 33;
    public static final int INDEX_558 = 85;
    public static final int INDEX_559 = 137;
    public static final int INDEX_560 = 189;
    public static final int INDEX_561 = 241;
    public static final int INDEX_562 = 1;
    public static final int INDEX_563 = 9;
    public static final int INDEX_564 = 13;
    public static final int INDEX_565 = 5;
    public static final int INDEX_566 = 8;
    public static final int INDEX_567 = 64;
    public static final int INDEX_568 = 117;
    public static final int INDEX_569 = 12;
    public static final int INDEX_570 = 34;
    public static final int INDEX_571 = 86;
    public static final int INDEX_572 = 138;
    public static final int INDEX_573 = 190;
    public static final int INDEX_574 = 242;
    public static final int INDEX_575 = 2;
    public static final int INDEX_576 = 10;
    public static final int INDEX_577 = 14;
    public static final int INDEX_578 = 6;
    public static final int INDEX_579 = 9;
    public static final int INDEX_580 = 65;
    public static final int INDEX_581 = 118;
    public static final int INDEX_582 = 13;
    public static final int INDEX_583 = 35;
    public static final int INDEX_584 = 87;
    public static final int INDEX_585 = 139;
    public static final int INDEX_586 = 191;
    public static final int INDEX_587 = 243;
    public static final int INDEX_588 = 3;
    public static final int INDEX_589 = 11;
    public static final int INDEX_590 = 15;
    public static final int INDEX_591 = 7;
    public static final int INDEX_592 = 10;
    public static final int INDEX_593 = 66;
    public static final int INDEX_594 = 119;
    public static final int INDEX_595 = 14;
    public static final int INDEX_596 = 36;
    public static final int INDEX_597 = 88;
    public static final int INDEX_598 = 140;
    public static final int INDEX_599 = 192;
    /**
     * 244 is the largest value among the INDEX constants. It equals the last position of
     * STYLEABLE_114, the longest array shown at 245 entries, and is out of range for every other
     * array.
     */
    public static final int INDEX_600 = 244;
    /**
     * After the maximum, the values drop back to small numbers, and INDEX_602 is 0. The order of
     * the names says nothing about the order of the values.
     */
    public static final int INDEX_601 = 4;
    public static final int INDEX_602 = 0;
    public static final int INDEX_603 = 12;
    public static final int INDEX_604 = 16;
    public static final int INDEX_605 = 0;
    public static final int INDEX_606 = 8;
    public static final int INDEX_607 = 11;
    public static final int INDEX_608 = 67;
    public static final int INDEX_609 = 120;
    public static final int INDEX_610 = 15;
    public static final int INDEX_611 = 37;
    public static final int INDEX_612 = 89;
    public static final int INDEX_613 = 141;
    public static final int INDEX_614 = 193;
    public static final int INDEX_615 = 5;
    public static final int INDEX_616 = 1;
    public static final int INDEX_617 = 13;
    public static final int INDEX_618 = 17;
    public static final int INDEX_619 = 1;
    public static final int INDEX_620 = 12;
    public static final int INDEX_621 = 68;
    public static final int INDEX_622 = 121;
    public static final int INDEX_623 = 16;
    public static final int INDEX_624 = 38;
    public static final int INDEX_625 = 90;
    public static final int INDEX_626 = 142;
    public static final int INDEX_627 = 194;
    public static final int INDEX_628 = 0;
    public static final int INDEX_629 = 6;
    public static final int INDEX_630 = 2;
    public static final int INDEX_631 = 14;
    public static final int INDEX_632 = 18;
    public static final int INDEX_633 = 13;
    public static final int INDEX_634 = 69;
    public static final int INDEX_635 = 122;
    public static final int INDEX_636 = 17;
    public static final int INDEX_637 = 39;
    public static final int INDEX_638 = 91;
    public static final int INDEX_639 = 143;
    public static final int INDEX_640 = 195;
    public static final int INDEX_641 = 7;
    public static final int INDEX_642 = 3;
    public static final int INDEX_643 = 15;
    public static final int INDEX_644 = 19;
    public static final int INDEX_645 = 14;
    public static final int INDEX_646 = 70;
    public static final int INDEX_647 = 123;
    public static final int INDEX_648 = 18;
    public static final int INDEX_649 = 40;
    public static final int INDEX_650 = 92;
    public static final int INDEX_651 = 144;
    public static final int INDEX_652 = 196;
    /**
     * Last of the 653 index constants. 8 is within range of any array with at least 9 entries,
     * such as STYLEABLE_21 or STYLEABLE_26. It is not within range of 8-entry arrays such as
     * STYLEABLE_7.
     */
    public static final int INDEX_653 = 8;

    /**
     * Every STYLEABLE array is created by the static initializer the first time one of them is
     * read. Each array expression yields its own object, so arrays with equal contents are still
     * not ==. This one holds 29 ids in ascending order, so positions 0 to 28 are valid. Its first
     * two ids also open STYLEABLE_5, and its run 2130968911 to 2130968916 recurs inside
     * STYLEABLE_164.
     */
    public static final int[] STYLEABLE_1 = new int[]{2130968651, 2130968658, 2130968659, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968955, 2130968977, 2130968978, 2130969009, 2130969124, 2130969132, 2130969140, 2130969141, 2130969145, 2130969165, 2130969187, 2130969326, 2130969449, 2130969510, 2130969519, 2130969520, 2130970558, 2130970562, 2130970693, 2130970706};
    /**
     * A single id, so only position 0 is valid. The same id opens STYLEABLE_54, STYLEABLE_86 and
     * STYLEABLE_127, where it again sits at position 0.
     */
    public static final int[] STYLEABLE_2 = new int[]{16842931};
    /**
     * One entry, so position 0 only. The id is also the first entry of STYLEABLE_32, and it
     * appears inside STYLEABLE_47, 48, 51, 52, 162 and 165.
     */
    public static final int[] STYLEABLE_3 = new int[]{16843071};
    /**
     * Zero-length, so reading any position from it throws ArrayIndexOutOfBoundsException, even
     * position 0.
     */
    public static final int[] STYLEABLE_4 = new int[]{};
    /**
     * Six ids at positions 0 to 5. All of them except 2130968816 also occur in STYLEABLE_1, but at
     * other positions: 2130969124 is at 3 here and at 13 there. An index meant for one array
     * therefore cannot be reused for the other.
     */
    public static final int[] STYLEABLE_5 = new int[]{2130968651, 2130968658, 2130968816, 2130969124, 2130970562, 2130970706};
    public static final int[] STYLEABLE_6 = new int[]{2130969037, 2130969171};
    /**
     * Eight entries, positions 0 to 7. An index of 8, the value INDEX_653 holds, would already be
     * out of bounds here.
     */
    public static final int[] STYLEABLE_7 = new int[]{16842994, 2130968715, 2130968716, 2130969314, 2130969315, 2130969444, 2130969586, 2130969600};
    /**
     * Six entries with the same ids, in the same order, as STYLEABLE_151. Because they are
     * separate arrays, Arrays.equals reports them equal while == does not, and writing into one
     * leaves the other unchanged.
     */
    public static final int[] STYLEABLE_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two entries. The second id, 16843161, is the only entry of STYLEABLE_152 and the first of
     * STYLEABLE_10, so it is at position 1 here but at 0 in those two.
     */
    public static final int[] STYLEABLE_9 = new int[]{16842960, 16843161};
    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Eight entries in ascending order: three ids up to 16844096, then five from 2130969009.
     * Positions 0 to 7 are valid.
     */
    public static final int[] STYLEABLE_11 = new int[]{16842964, 16843919, 16844096, 2130969009, 2130969039, 2130969304, 2130969305, 2130969644};
    /**
     * Four ids at positions 0 to 3. They are close but not consecutive: 2130969640 would fall
     * between the second and third, and it appears in STYLEABLE_96 instead.
     */
    public static final int[] STYLEABLE_12 = new int[]{2130969638, 2130969639, 2130969641, 2130969642};
    /**
     * Three consecutive ids, 2130969299 to 2130969301, at positions 0 to 2.
     */
    public static final int[] STYLEABLE_13 = new int[]{2130969299, 2130969300, 2130969301};
    /**
     * Another zero-length array. It equals STYLEABLE_4 and STYLEABLE_78 to 80 in content but is a
     * distinct object.
     */
    public static final int[] STYLEABLE_14 = new int[]{};
    public static final int[] STYLEABLE_15 = new int[]{16843033, 2130969623, 2130970690, 2130970691};
    public static final int[] STYLEABLE_16 = new int[]{16843074, 2130970685, 2130970686, 2130970687};
    /**
     * Seven entries, positions 0 to 6. Its first id, 16842804, also opens STYLEABLE_18, 38, 102,
     * 163 and 165, each time at position 0.
     */
    public static final int[] STYLEABLE_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries, positions 0 to 21. Its last four ids are 2130969101, 2130969110, 2130970606 and
     * 2130970661. They are also the last four of STYLEABLE_159, at positions 18 to 21 here and 12
     * to 15 there.
     */
    public static final int[] STYLEABLE_18 = new int[]{16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968990, 2130968991, 2130968992, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130969013, 2130969070, 2130969101, 2130969110, 2130969214, 2130969307, 2130970606, 2130970661};
    /**
     * 127 entries, so valid positions run from 0 to 126, and index values above 126 cannot be used
     * with it. Many ids come in consecutive runs, such as 2130968579 to 2130968591 at positions 2
     * to 14, with gaps wherever an id is not in this set.
     */
    public static final int[] STYLEABLE_19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968642, 2130968689, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968718, 2130968719, 2130968754, 2130968764, 2130968829, 2130968830, 2130968831, 2130968833, 2130968834, 2130968835, 2130968836, 2130968869, 2130968871, 2130968893, 2130968926, 2130968974, 2130968975, 2130968976, 2130968980, 2130968985, 2130969002, 2130969003, 2130969006, 2130969007, 2130969008, 2130969140, 2130969158, 2130969310, 2130969311, 2130969312, 2130969313, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969476, 2130969477, 2130969478, 2130969509, 2130969511, 2130969527, 2130969529, 2130969530, 2130969531, 2130969563, 2130969566, 2130969567, 2130969568, 2130969610, 2130969611, 2130970571, 2130970629, 2130970631, 2130970632, 2130970633, 2130970635, 2130970636, 2130970637, 2130970638, 2130970649, 2130970650, 2130970708, 2130970709, 2130970711, 2130970712, 2130970761, 2130970775, 2130970776, 2130970777, 2130970778, 2130970779, 2130970780, 2130970781, 2130970782, 2130970783, 2130970784};
    /**
     * Three consecutive ids at positions 0 to 2.
     */
    public static final int[] STYLEABLE_20 = new int[]{2130969658, 2130969659, 2130969660};
    /**
     * Nine ids running from 2130969661 to 2130969670, with 2130969662 left out. That id is the
     * first entry of STYLEABLE_154. As a result, 2130969663 sits at position 1, one below its
     * offset.
     */
    public static final int[] STYLEABLE_21 = new int[]{2130969661, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670};
    public static final int[] STYLEABLE_22 = new int[]{2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969891, 2130969892, 2130969895, 2130970398, 2130970403, 2130970404, 2130970491, 2130970492};
    /**
     * 62 entries, positions 0 to 61, running from 2130969713 to 2130969775 with only 2130969728
     * skipped; that id appears in STYLEABLE_154. Up to 2130969727, an id's position is its offset
     * from 2130969713; after the gap it is one less. For example, 2130969729 sits at 15, not 16.
     */
    public static final int[] STYLEABLE_23 = new int[]{2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775};
    /**
     * 13 consecutive ids, 2130969782 to 2130969794. The position of any of them is its value minus
     * 2130969782, so 2130969790 is at 8.
     */
    public static final int[] STYLEABLE_24 = new int[]{2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794};
    /**
     * 12 entries, positions 0 to 11. 2130968664 is absent between 2130968663 and 2130968665, so
     * positions 1 to 5 are not one unbroken run of ids.
     */
    public static final int[] STYLEABLE_25 = new int[]{2130968652, 2130968662, 2130968663, 2130968665, 2130968666, 2130968667, 2130969142, 2130969143, 2130969393, 2130969457, 2130970759, 2130970760};
    /**
     * Nine entries, so 8 is the last valid position.
     */
    public static final int[] STYLEABLE_26 = new int[]{16843065, 2130969130, 2130969166, 2130969405, 2130969578, 2130969580, 2130970721, 2130970724, 2130970726};
    /**
     * 12 entries. 2130969009 sits at position 1 here, at 0 in STYLEABLE_57 and at 12 in
     * STYLEABLE_1.
     */
    public static final int[] STYLEABLE_27 = new int[]{2130968660, 2130969009, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969133, 2130969448, 2130969469, 2130969471, 2130969472};
    public static final int[] STYLEABLE_28 = new int[]{16843072, 2130969181};
    /**
     * 22 entries, positions 0 to 21. The seven ids of STYLEABLE_75 all appear here, in the same
     * order, at positions 13 to 19. To reach the same id here, an index into STYLEABLE_75 must be
     * raised by 13.
     */
    public static final int[] STYLEABLE_29 = new int[]{16843039, 16843040, 16843840, 2130968660, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130969116, 2130969333, 2130969334, 2130969335, 2130969469, 2130969471, 2130969472, 2130969475, 2130969572, 2130969575};
    /**
     * A single id, at position 0.
     */
    public static final int[] STYLEABLE_30 = new int[]{2130968624};
    public static final int[] STYLEABLE_31 = new int[]{2130969526, 2130969577};
    /**
     * 13 entries. Its last five ids are 2130968917, 2130968918, 2130968920, 2130968921 and
     * 2130968923. It skips 2130968919 and 2130968922, which STYLEABLE_144 includes, so 2130968917
     * is at position 8 here and at 0 there.
     */
    public static final int[] STYLEABLE_32 = new int[]{16843071, 16843072, 2130968729, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735, 2130968917, 2130968918, 2130968920, 2130968921, 2130968923};
    /**
     * Ten consecutive ids, 2130968737 to 2130968746. Position equals value minus 2130968737.
     */
    public static final int[] STYLEABLE_33 = new int[]{2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746};
    /**
     * 29 entries: 2130969802 to 2130969806 at positions 0 to 4, then 2130969809 to 2130969832 at
     * positions 5 to 28. The two skipped ids, 2130969807 and 2130969808, both appear in
     * STYLEABLE_154.
     */
    public static final int[] STYLEABLE_34 = new int[]{2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832};
    /**
     * 17 entries, positions 0 to 16, with the run 2130970345 to 2130970355 at positions 3 to 13.
     */
    public static final int[] STYLEABLE_35 = new int[]{2130969647, 2130969648, 2130969840, 2130970345, 2130970346, 2130970347, 2130970348, 2130970349, 2130970350, 2130970351, 2130970352, 2130970353, 2130970354, 2130970355, 2130970489, 2130970494, 2130970497};
    /**
     * 46 entries, positions 0 to 45. Its second id, 2130969808, is one of the two ids missing from
     * STYLEABLE_34's runs.
     */
    public static final int[] STYLEABLE_36 = new int[]{2130969797, 2130969808, 2130969833, 2130969834, 2130969835, 2130969836, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969900, 2130969914, 2130969945, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970026, 2130970027, 2130970343, 2130970490, 2130970510, 2130970532, 2130970533, 2130970534, 2130970535, 2130970536, 2130970537};
    public static final int[] STYLEABLE_37 = new int[]{16843016, 2130968751, 2130968752, 2130968753};
    /**
     * 42 entries, positions 0 to 41, in ascending order. The seven ids from 16842804 to 16843237
     * come first, then the larger ids.
     */
    public static final int[] STYLEABLE_38 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968757, 2130968758, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968780, 2130968781, 2130968782, 2130968784, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130969023, 2130969131, 2130969146, 2130969150, 2130969545, 2130969572, 2130969575, 2130969583, 2130970651, 2130970666};
    /**
     * Seven entries. Its ids 2130969569 and 2130969602 also appear, together with 2130968755, in
     * the three-entry STYLEABLE_93.
     */
    public static final int[] STYLEABLE_39 = new int[]{2130968756, 2130968776, 2130968777, 2130968778, 2130969569, 2130969601, 2130969602};
    public static final int[] STYLEABLE_40 = new int[]{2130969167, 2130969169, 2130969170};
    /**
     * Two ids, 2130968805 and 2130968808. 2130968806, which lies between them, is the first entry
     * of STYLEABLE_42.
     */
    public static final int[] STYLEABLE_41 = new int[]{2130968805, 2130968808};
    /**
     * Three entries. The middle id, 2130969364, is also the only entry of STYLEABLE_134.
     */
    public static final int[] STYLEABLE_42 = new int[]{2130968806, 2130969364, 2130969570};
    /**
     * 23 entries, positions 0 to 22, including the consecutive run 2130969041 to 2130969048 at
     * positions 4 to 11.
     */
    public static final int[] STYLEABLE_43 = new int[]{2130968820, 2130968821, 2130968822, 2130968924, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969055, 2130969112, 2130969396, 2130969553, 2130969555, 2130969645, 2130970693, 2130970695, 2130970696, 2130970703, 2130970707};
    public static final int[] STYLEABLE_44 = new int[]{2130969229, 2130969230};
    /**
     * Five entries in ascending order: three ids from 16843173 to 16844359, then 2130968625 and
     * 2130969210.
     */
    public static final int[] STYLEABLE_45 = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969210};
    public static final int[] STYLEABLE_46 = new int[]{16843015, 2130968713, 2130968720, 2130968721};
    /**
     * 124 entries, positions 0 to 123. The ids 2130969231 to 2130969276 run without gaps at
     * positions 55 to 100. The next id, 2130969277, is absent here but present in STYLEABLE_54.
     * STYLEABLE_48, 51, 52 and 84 share much of this content, but each drops or adds different
     * ids, so shared ids sit at different positions.
     */
    public static final int[] STYLEABLE_47 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968671, 2130968672, 2130968673, 2130968748, 2130968906, 2130968907, 2130968989, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969119, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969303, 2130969438, 2130969439, 2130969484, 2130969493, 2130969502, 2130969521, 2130969522, 2130969523, 2130970729, 2130970731, 2130970733, 2130970766};
    /**
     * 115 entries, positions 0 to 114. Compared with STYLEABLE_47 it adds ids such as 16842965 to
     * 16842969 near the start. That shifts shared ids: 2130969231 is at 57 here but at 55 in
     * STYLEABLE_47.
     */
    public static final int[] STYLEABLE_48 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968671, 2130968672, 2130968673, 2130968748, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968903, 2130968906, 2130968907, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969119, 2130969222, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969298, 2130969303};
    /**
     * Four consecutive ids, 2130969532 to 2130969535.
     */
    public static final int[] STYLEABLE_49 = new int[]{2130969532, 2130969533, 2130969534, 2130969535};
    public static final int[] STYLEABLE_50 = new int[]{2130968909, 2130969498};
    /**
     * 108 entries, positions 0 to 107. Unlike STYLEABLE_47, it keeps only part of the 2130969231
     * to 2130969276 run: for example, 2130969237 follows 2130969233 directly, at position 57. It
     * also adds 2130969440 after 2130969439.
     */
    public static final int[] STYLEABLE_51 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968671, 2130968672, 2130968673, 2130968748, 2130968906, 2130968989, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969119, 2130969231, 2130969232, 2130969233, 2130969237, 2130969241, 2130969242, 2130969243, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969260, 2130969265, 2130969266, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969303, 2130969438, 2130969439, 2130969440, 2130969484, 2130969493, 2130969502, 2130969521, 2130969522, 2130969523, 2130970729, 2130970731, 2130970733, 2130970766};
    /**
     * 122 entries, positions 0 to 121. It adds 16843189 and 16843190 at positions 13 and 14. It
     * skips 2130969249 and 2130969272 from the run that STYLEABLE_47 holds whole.
     */
    public static final int[] STYLEABLE_52 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968631, 2130968671, 2130968672, 2130968673, 2130968748, 2130968902, 2130968906, 2130968907, 2130968972, 2130968989, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969119, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969303, 2130969438, 2130969439, 2130969484, 2130969493, 2130969502, 2130969523, 2130970731, 2130970733};
    public static final int[] STYLEABLE_53 = new int[]{2130969209, 2130969643};
    /**
     * Seven entries. It opens with the same id as STYLEABLE_2. It also holds 2130969277, the id
     * that STYLEABLE_47, 48, 51, 52 and 84 leave out of their long runs.
     */
    public static final int[] STYLEABLE_54 = new int[]{16842931, 2130969225, 2130969226, 2130969228, 2130969277, 2130969288, 2130969289};
    /**
     * 11 entries. Among 2130968949 to 2130968958 it lacks 2130968955, which STYLEABLE_1 holds, so
     * positions 1 to 6 and 7 to 9 are two separate runs.
     */
    public static final int[] STYLEABLE_55 = new int[]{2130968640, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130968958, 2130969402};
    public static final int[] STYLEABLE_56 = new int[]{2130968638, 2130968639, 2130968668, 2130968828, 2130968994, 2130969115, 2130969609, 2130970673};
    /**
     * Its one id, 2130969009, also appears in STYLEABLE_1, 11, 27, 59, 62, 92, 125, 127 and 148.
     * In each of those it sits at a position other than 0, for example 12 in STYLEABLE_1 and 1 in
     * STYLEABLE_27.
     */
    public static final int[] STYLEABLE_57 = new int[]{2130969009};
    /**
     * Two ids, which are also the last two entries of STYLEABLE_173, at positions 5 and 6 there.
     */
    public static final int[] STYLEABLE_58 = new int[]{2130970392, 2130970393};
    public static final int[] STYLEABLE_59 = new int[]{2130968819, 2130969009, 2130969049, 2130969131, 2130969583, 2130969596};
    /**
     * Two consecutive ids. The first, 2130968674, is the only entry of STYLEABLE_63.
     */
    public static final int[] STYLEABLE_60 = new int[]{2130968674, 2130968675};
    /**
     * 17 entries from 2130969920 to 2130969937, without 2130969929, which STYLEABLE_112 holds. Ids
     * after the gap sit one position below their offset from 2130969920: 2130969930 is at 9.
     */
    public static final int[] STYLEABLE_61 = new int[]{2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969928, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937};
    /**
     * 17 entries, positions 0 to 16, ending with 2130970753. That is one below 2130970754, the id
     * that forms STYLEABLE_156.
     */
    public static final int[] STYLEABLE_62 = new int[]{16842766, 2130968660, 2130968661, 2130968688, 2130969009, 2130969023, 2130969061, 2130969062, 2130969131, 2130969144, 2130969395, 2130969517, 2130969545, 2130969572, 2130969575, 2130969583, 2130970753};
    public static final int[] STYLEABLE_63 = new int[]{2130968674};
    public static final int[] STYLEABLE_64 = new int[]{2130969198, 2130969308};
    /**
     * Seven consecutive ids, 2130969102 to 2130969108. Their neighbours 2130969100 and 2130969109
     * to 2130969111 belong to STYLEABLE_66 instead.
     */
    public static final int[] STYLEABLE_65 = new int[]{2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108};
    /**
     * Ten entries: five ids from 16844082 to 16844144, then 2130969100, 2130969109, 2130969110,
     * 2130969111 and 2130970738 at positions 5 to 9.
     */
    public static final int[] STYLEABLE_66 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969100, 2130969109, 2130969110, 2130969111, 2130970738};
    public static final int[] STYLEABLE_67 = new int[]{16843017, 16843264, 2130969113};
    /**
     * Three entries. Dropping the middle id, 16842960, gives STYLEABLE_69, so 16842961 is at
     * position 2 here but at 1 there.
     */
    public static final int[] STYLEABLE_68 = new int[]{16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_69 = new int[]{16842755, 16842961};
    /**
     * Ten consecutive ids, 2130969960 to 2130969969. Position equals value minus 2130969960.
     */
    public static final int[] STYLEABLE_70 = new int[]{2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969};
    /**
     * 12 entries, positions 0 to 11. Its last four ids, 16844048 to 16844051, are consecutive. The
     * next one, 16844052, is the second entry of STYLEABLE_72.
     */
    public static final int[] STYLEABLE_71 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_72 = new int[]{16843173, 16844052};
    /**
     * Nine consecutive ids, 2130969999 to 2130970007, at positions 0 to 8.
     */
    public static final int[] STYLEABLE_73 = new int[]{2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007};
    /**
     * 14 entries, positions 0 to 13, including the run 2130969159 to 2130969162 at positions 5 to
     * 8.
     */
    public static final int[] STYLEABLE_74 = new int[]{2130968627, 2130968685, 2130968706, 2130968925, 2130968946, 2130969159, 2130969160, 2130969161, 2130969162, 2130969467, 2130969547, 2130969548, 2130969550, 2130970768};
    /**
     * Seven ids, each also present in STYLEABLE_29. For example, 2130969469 is at position 3 here
     * and at 16 there.
     */
    public static final int[] STYLEABLE_75 = new int[]{2130969333, 2130969334, 2130969335, 2130969469, 2130969471, 2130969472, 2130969475};
    /**
     * 19 entries. The ten consecutive ids 16843551 to 16843560 fill positions 0 to 9, and nine
     * more ids follow.
     */
    public static final int[] STYLEABLE_76 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968948, 2130969114, 2130969438, 2130969440, 2130970729, 2130970731, 2130970733};
    /**
     * 21 entries, positions 0 to 20. From the 16843551 to 16843560 run it keeps only 16843551 and
     * 16843554 onward. It ends with 2130970770 to 2130970774.
     */
    public static final int[] STYLEABLE_77 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968948, 2130969114, 2130969438, 2130969440, 2130970731, 2130970733, 2130970770, 2130970771, 2130970772, 2130970773, 2130970774};
    /**
     * The first of three zero-length arrays declared in a row. They hold no ids, and no position
     * is valid in any of them.
     */
    public static final int[] STYLEABLE_78 = new int[]{};
    public static final int[] STYLEABLE_79 = new int[]{};
    public static final int[] STYLEABLE_80 = new int[]{};
    /**
     * 12 entries, positions 0 to 11. The ids 2130969486 to 2130969489 are consecutive at positions
     * 6 to 9.
     */
    public static final int[] STYLEABLE_81 = new int[]{2130968948, 2130968989, 2130969114, 2130969207, 2130969440, 2130969484, 2130969486, 2130969487, 2130969488, 2130969489, 2130969603, 2130970731};
    /**
     * 21 entries that match STYLEABLE_77 up to position 15. It then runs 2130970769 to 2130970773
     * where STYLEABLE_77 has 2130970770 to 2130970774, so 2130970770 is at 17 here and at 16
     * there.
     */
    public static final int[] STYLEABLE_82 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968948, 2130969114, 2130969438, 2130969440, 2130970731, 2130970733, 2130970769, 2130970770, 2130970771, 2130970772, 2130970773};
    /**
     * 13 entries, positions 0 to 12, ending with the run 2130970763 to 2130970765.
     */
    public static final int[] STYLEABLE_83 = new int[]{2130969114, 2130969440, 2130969441, 2130969442, 2130969459, 2130969461, 2130969462, 2130970735, 2130970736, 2130970737, 2130970763, 2130970764, 2130970765};
    /**
     * 76 entries, positions 0 to 75. Its run starting at 2130969231 begins at position 16 and ends
     * at 2130969264. It leaves out 2130969265 and continues at 2130969266.
     */
    public static final int[] STYLEABLE_84 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968671, 2130968672, 2130968673, 2130968748, 2130968906, 2130968907, 2130969119, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969303, 2130969394, 2130969398, 2130969404, 2130969408};
    public static final int[] STYLEABLE_85 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968978, 2130968983, 2130969399, 2130969581};
    /**
     * Four entries. It begins with the id that is the only entry of STYLEABLE_2.
     */
    public static final int[] STYLEABLE_86 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_87 = new int[]{2130969164, 2130969168};
    public static final int[] STYLEABLE_88 = new int[]{16843436, 16843437};
    /**
     * Four consecutive ids, 2130968653 to 2130968656.
     */
    public static final int[] STYLEABLE_89 = new int[]{2130968653, 2130968654, 2130968655, 2130968656};
    /**
     * Six consecutive ids, 2130969336 to 2130969341, at positions 0 to 5.
     */
    public static final int[] STYLEABLE_90 = new int[]{2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341};
    /**
     * Three entries. Its first id, 16843296, also opens STYLEABLE_111 and STYLEABLE_112, and it
     * sits at position 2 in STYLEABLE_142.
     */
    public static final int[] STYLEABLE_91 = new int[]{16843296, 2130969598, 2130969599};
    /**
     * 21 entries, positions 0 to 20. The ids 16843191 to 16843194 at positions 1 to 4 are also the
     * first four entries of STYLEABLE_95.
     */
    public static final int[] STYLEABLE_92 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968934, 2130969009, 2130969145, 2130969147, 2130969148, 2130969149, 2130969151, 2130969152, 2130969545, 2130969572, 2130969575, 2130970550, 2130970551};
    public static final int[] STYLEABLE_93 = new int[]{2130968755, 2130969569, 2130969602};
    /**
     * Ten entries. It ends with the consecutive ids 2130970789 to 2130970791 at positions 7 to 9.
     */
    public static final int[] STYLEABLE_94 = new int[]{16843277, 2130968961, 2130968962, 2130968963, 2130968964, 2130969454, 2130969528, 2130970789, 2130970790, 2130970791};
    public static final int[] STYLEABLE_95 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969179, 2130969191, 2130969192, 2130969199, 2130969200, 2130969204};
    /**
     * 13 entries. Its last two ids, 2130970550 and 2130970551, are also the last two of
     * STYLEABLE_92 and STYLEABLE_144.
     */
    public static final int[] STYLEABLE_96 = new int[]{16843237, 2130968732, 2130968757, 2130968759, 2130968760, 2130968761, 2130968762, 2130969545, 2130969572, 2130969575, 2130969640, 2130970550, 2130970551};
    /**
     * Three entries. Removing the middle id gives STYLEABLE_99, and the last id, 2130970754, is
     * the whole of STYLEABLE_156.
     */
    public static final int[] STYLEABLE_97 = new int[]{2130968720, 2130968747, 2130970754};
    public static final int[] STYLEABLE_98 = new int[]{2130968979, 2130968981, 2130968982, 2130968984, 2130969215};
    public static final int[] STYLEABLE_99 = new int[]{2130968720, 2130970754};
    /**
     * Two ids, 2130969572 and 2130969575. The same pair appears side by side in STYLEABLE_29, 38,
     * 62, 92, 96, 127, 144 and 162, at different positions in each.
     */
    public static final int[] STYLEABLE_100 = new int[]{2130969572, 2130969575};
    /**
     * Three entries. Its last two ids match the last two of STYLEABLE_102, while the first ids
     * differ.
     */
    public static final int[] STYLEABLE_101 = new int[]{16843958, 16844159, 2130969307};
    public static final int[] STYLEABLE_102 = new int[]{16842804, 16844159, 2130969307};
    public static final int[] STYLEABLE_103 = new int[]{2130968807, 2130969208};
    public static final int[] STYLEABLE_104 = new int[]{2130969327, 2130969329, 2130969448, 2130970559, 2130970694};
    /**
     * Five consecutive ids, 2130970029 to 2130970033.
     */
    public static final int[] STYLEABLE_105 = new int[]{2130970029, 2130970030, 2130970031, 2130970032, 2130970033};
    public static final int[] STYLEABLE_106 = new int[]{2130970498};
    /**
     * 17 entries, positions 0 to 16. The runs 2130970335 to 2130970339 and 2130970484 to
     * 2130970488 fill positions 7 to 11 and 12 to 16.
     */
    public static final int[] STYLEABLE_107 = new int[]{2130969795, 2130969908, 2130970265, 2130970279, 2130970280, 2130970307, 2130970321, 2130970335, 2130970336, 2130970337, 2130970338, 2130970339, 2130970484, 2130970485, 2130970486, 2130970487, 2130970488};
    /**
     * Six entries. Five of them also appear in STYLEABLE_109; 16843232 does not.
     */
    public static final int[] STYLEABLE_108 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 entries, positions 0 to 22: thirteen ids from 16842754 to 16843375 first, then ten larger
     * ones.
     */
    public static final int[] STYLEABLE_109 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626, 2130968910, 2130969151, 2130969152, 2130969458, 2130969579, 2130970714};
    public static final int[] STYLEABLE_110 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969516, 2130970552};
    /**
     * 100 entries: 16843296 at position 0, then the 99 consecutive ids 2130970051 to 2130970149 at
     * positions 1 to 99. For those ids, position is value minus 2130970050, so 2130970100 is at
     * 50.
     */
    public static final int[] STYLEABLE_111 = new int[]{16843296, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149};
    /**
     * 158 entries, positions 0 to 157. This is the second-longest array here, so index values from
     * 127 to 157 fit only this array and STYLEABLE_114. It holds 2130969929, the id missing from
     * STYLEABLE_61.
     */
    public static final int[] STYLEABLE_112 = new int[]{16843296, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969671, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969800, 2130969801, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969901, 2130969929, 2130969938, 2130969939, 2130969940, 2130969941, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130970021, 2130970022, 2130970023, 2130970028, 2130970034, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159, 2130970160, 2130970161, 2130970162, 2130970163, 2130970164, 2130970165, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970178, 2130970179, 2130970360, 2130970395, 2130970399, 2130970473, 2130970474, 2130970475, 2130970476, 2130970477, 2130970478, 2130970479, 2130970480, 2130970481, 2130970482, 2130970483, 2130970496, 2130970507, 2130970517};
    /**
     * 29 entries from 2130970188 to 2130970217, without 2130970212, which appears in
     * STYLEABLE_154. Up to 2130970211 at position 23, position equals value minus 2130970188;
     * later ids sit one lower.
     */
    public static final int[] STYLEABLE_113 = new int[]{2130970188, 2130970189, 2130970190, 2130970191, 2130970192, 2130970193, 2130970194, 2130970195, 2130970196, 2130970197, 2130970198, 2130970199, 2130970200, 2130970201, 2130970202, 2130970203, 2130970204, 2130970205, 2130970206, 2130970207, 2130970208, 2130970209, 2130970210, 2130970211, 2130970213, 2130970214, 2130970215, 2130970216, 2130970217};
    /**
     * 245 entries, positions 0 to 244. It is the longest array shown and the only one long enough
     * for index values above 157, up to the maximum of 244. Its longest consecutive run is
     * 2130970234 to 2130970264, 31 ids, and 2130970549 is at position 244.
     */
    public static final int[] STYLEABLE_114 = new int[]{2130969646, 2130969796, 2130969798, 2130969799, 2130969887, 2130969888, 2130969889, 2130969890, 2130969893, 2130969894, 2130969896, 2130969897, 2130969898, 2130969899, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969942, 2130969943, 2130969944, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130970024, 2130970025, 2130970049, 2130970050, 2130970151, 2130970181, 2130970182, 2130970183, 2130970184, 2130970220, 2130970223, 2130970224, 2130970225, 2130970227, 2130970228, 2130970229, 2130970230, 2130970231, 2130970232, 2130970234, 2130970235, 2130970236, 2130970237, 2130970238, 2130970239, 2130970240, 2130970241, 2130970242, 2130970243, 2130970244, 2130970245, 2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251, 2130970252, 2130970253, 2130970254, 2130970255, 2130970256, 2130970257, 2130970258, 2130970259, 2130970260, 2130970261, 2130970262, 2130970263, 2130970264, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970271, 2130970272, 2130970273, 2130970274, 2130970275, 2130970276, 2130970277, 2130970278, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287, 2130970288, 2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299, 2130970300, 2130970301, 2130970302, 2130970303, 2130970304, 2130970305, 2130970306, 2130970308, 2130970309, 2130970310, 2130970311, 2130970312, 2130970313, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318, 2130970319, 2130970320, 2130970322, 2130970323, 2130970324, 2130970325, 2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970331, 2130970332, 2130970333, 2130970334, 2130970340, 2130970341, 2130970342, 2130970344, 2130970356, 2130970357, 2130970358, 2130970359, 2130970361, 2130970362, 2130970363, 2130970364, 2130970365, 2130970366, 2130970367, 2130970368, 2130970369, 2130970394, 2130970397, 2130970400, 2130970401, 2130970402, 2130970405, 2130970406, 2130970407, 2130970408, 2130970409, 2130970410, 2130970411, 2130970412, 2130970413, 2130970414, 2130970415, 2130970416, 2130970417, 2130970418, 2130970419, 2130970420, 2130970421, 2130970493, 2130970495, 2130970511, 2130970512, 2130970513, 2130970514, 2130970515, 2130970516, 2130970520, 2130970521, 2130970522, 2130970530, 2130970531, 2130970538, 2130970539, 2130970540, 2130970541, 2130970542, 2130970543, 2130970545, 2130970546, 2130970547, 2130970548, 2130970549};
    public static final int[] STYLEABLE_115 = new int[]{2130969907};
    /**
     * Six consecutive ids, 2130969409 to 2130969414.
     */
    public static final int[] STYLEABLE_116 = new int[]{2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414};
    public static final int[] STYLEABLE_117 = new int[]{2130968630, 2130968631, 2130968989, 2130969437, 2130969439, 2130969484, 2130969521, 2130969522, 2130969523, 2130970731};
    /**
     * Eight consecutive ids, 2130969427 to 2130969434, at positions 0 to 7.
     */
    public static final int[] STYLEABLE_118 = new int[]{2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434};
    public static final int[] STYLEABLE_119 = new int[]{2130969460, 2130969463};
    /**
     * 25 entries, positions 0 to 24. Nine smaller ids come first, followed later by the runs
     * 2130970644 to 2130970648, 2130970662 to 2130970665 and 2130970667 to 2130970670. The skipped
     * 2130970666 appears in STYLEABLE_38.
     */
    public static final int[] STYLEABLE_120 = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, 2130968686, 2130968687, 2130969551, 2130970644, 2130970645, 2130970646, 2130970647, 2130970648, 2130970662, 2130970663, 2130970664, 2130970665, 2130970667, 2130970668, 2130970669, 2130970670};
    public static final int[] STYLEABLE_121 = new int[]{2130968635, 2130968947, 2130969222, 2130969415, 2130969438, 2130969584};
    public static final int[] STYLEABLE_122 = new int[]{2130968965, 2130969223};
    /**
     * Three consecutive ids, 2130970603 to 2130970605.
     */
    public static final int[] STYLEABLE_123 = new int[]{2130970603, 2130970604, 2130970605};
    /**
     * Five entries. Unlike STYLEABLE_100, it holds 2130969572 without 2130969575.
     */
    public static final int[] STYLEABLE_124 = new int[]{16843093, 16843097, 16843173, 2130969332, 2130969572};
    /**
     * 14 entries, positions 0 to 13, including 2130969202 to 2130969204 at positions 9 to 11.
     */
    public static final int[] STYLEABLE_125 = new int[]{2130968660, 2130969009, 2130969177, 2130969178, 2130969183, 2130969184, 2130969188, 2130969189, 2130969190, 2130969202, 2130969203, 2130969204, 2130969213, 2130969400};
    public static final int[] STYLEABLE_126 = new int[]{2130969122, 2130969186, 2130969401, 2130969469, 2130969475};
    /**
     * 35 entries, positions 0 to 34. The run 2130969190 to 2130969197 fills positions 16 to 23.
     */
    public static final int[] STYLEABLE_127 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968691, 2130968981, 2130968982, 2130969000, 2130969009, 2130969122, 2130969178, 2130969180, 2130969182, 2130969183, 2130969184, 2130969185, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969201, 2130969204, 2130969205, 2130969400, 2130969572, 2130969575, 2130970553, 2130970554, 2130970555, 2130970556, 2130970715};
    public static final int[] STYLEABLE_128 = new int[]{2130968804, 2130970601};
    /**
     * 19 entries, positions 0 to 18. The ids 2130969618 to 2130969622 are consecutive at positions
     * 11 to 15.
     */
    public static final int[] STYLEABLE_129 = new int[]{2130968641, 2130968986, 2130968987, 2130968988, 2130969306, 2130969390, 2130969397, 2130969443, 2130969452, 2130969465, 2130969546, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130970716, 2130970717, 2130970718};
    /**
     * 17 consecutive ids, 2130970370 to 2130970386. The next id, 2130970387, is in STYLEABLE_154
     * instead.
     */
    public static final int[] STYLEABLE_130 = new int[]{2130970370, 2130970371, 2130970372, 2130970373, 2130970374, 2130970375, 2130970376, 2130970377, 2130970378, 2130970379, 2130970380, 2130970381, 2130970382, 2130970383, 2130970384, 2130970385, 2130970386};
    public static final int[] STYLEABLE_131 = new int[]{16843126, 16843465, 2130969466};
    public static final int[] STYLEABLE_132 = new int[]{2130969632};
    /**
     * Five entries. Its 2130969265 is the id that STYLEABLE_84 leaves out of its long run.
     */
    public static final int[] STYLEABLE_133 = new int[]{16842972, 16843551, 2130969265, 2130969438, 2130970766};
    public static final int[] STYLEABLE_134 = new int[]{2130969364};
    public static final int[] STYLEABLE_135 = new int[]{2130969406, 2130970758};
    public static final int[] STYLEABLE_136 = new int[]{2130969468, 2130969474};
    /**
     * 12 entries, positions 0 to 11, with 2130969063 to 2130969067 consecutive at positions 3 to
     * 7.
     */
    public static final int[] STYLEABLE_137 = new int[]{16842948, 16842987, 16842993, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969224, 2130969544, 2130969608, 2130969624};
    public static final int[] STYLEABLE_138 = new int[]{2130969172};
    public static final int[] STYLEABLE_139 = new int[]{2130968681};
    /**
     * 19 entries from 2130970422 to 2130970441, without 2130970437, which STYLEABLE_154 holds. So
     * 2130970436 is at position 14 and 2130970438 at 15.
     */
    public static final int[] STYLEABLE_140 = new int[]{2130970422, 2130970423, 2130970424, 2130970425, 2130970426, 2130970427, 2130970428, 2130970429, 2130970430, 2130970431, 2130970432, 2130970433, 2130970434, 2130970435, 2130970436, 2130970438, 2130970439, 2130970440, 2130970441};
    /**
     * 29 consecutive ids, 2130970443 to 2130970471, so position equals value minus 2130970443. The
     * ids on either side, 2130970442 and 2130970472, both belong to STYLEABLE_154.
     */
    public static final int[] STYLEABLE_141 = new int[]{2130970443, 2130970444, 2130970445, 2130970446, 2130970447, 2130970448, 2130970449, 2130970450, 2130970451, 2130970452, 2130970453, 2130970454, 2130970455, 2130970456, 2130970457, 2130970458, 2130970459, 2130970460, 2130970461, 2130970462, 2130970463, 2130970464, 2130970465, 2130970466, 2130970467, 2130970468, 2130970469, 2130970470, 2130970471};
    /**
     * 17 entries, positions 0 to 16. The pairs 2130969524 and 2130969525, and 2130969561 and
     * 2130969562, are each consecutive.
     */
    public static final int[] STYLEABLE_142 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968809, 2130968901, 2130968967, 2130969117, 2130969153, 2130969221, 2130969524, 2130969525, 2130969561, 2130969562, 2130970557, 2130970566, 2130970767};
    /**
     * Ten ids from 2130968929 to 2130968939, without 2130968934, which appears in STYLEABLE_92.
     */
    public static final int[] STYLEABLE_143 = new int[]{2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939};
    /**
     * 11 entries. Unlike STYLEABLE_32, it holds the full run 2130968917 to 2130968923, at
     * positions 0 to 6.
     */
    public static final int[] STYLEABLE_144 = new int[]{2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969572, 2130969575, 2130970550, 2130970551};
    /**
     * Seven consecutive ids, 2130970499 to 2130970505.
     */
    public static final int[] STYLEABLE_145 = new int[]{2130970499, 2130970500, 2130970501, 2130970502, 2130970503, 2130970504, 2130970505};
    /**
     * 22 entries, positions 0 to 21, with the runs 2130970674 to 2130970678 and 2130970682 to
     * 2130970684.
     */
    public static final int[] STYLEABLE_146 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969120, 2130969121, 2130969211, 2130969212, 2130970674, 2130970675, 2130970676, 2130970677, 2130970678, 2130970682, 2130970683, 2130970684, 2130970688, 2130970721, 2130970722, 2130970723, 2130970725};
    public static final int[] STYLEABLE_147 = new int[]{2130969605, 2130969606, 2130969607};
    public static final int[] STYLEABLE_148 = new int[]{16843039, 2130968613, 2130968632, 2130968657, 2130968660, 2130968661, 2130969009, 2130969391};
    public static final int[] STYLEABLE_149 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969510};
    /**
     * Two entries. 2130968908 is at position 1 here and at position 0 in STYLEABLE_169.
     */
    public static final int[] STYLEABLE_150 = new int[]{16842960, 2130968908};
    /**
     * The same six ids, in the same order, as STYLEABLE_8, held in a separate array object.
     */
    public static final int[] STYLEABLE_151 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_152 = new int[]{16843161};
    public static final int[] STYLEABLE_153 = new int[]{2130968968};
    /**
     * 35 entries, positions 0 to 34. Several of its ids fill gaps in other arrays' runs:
     * 2130969662 in STYLEABLE_21, 2130969728 in STYLEABLE_23 and 2130970212 in STYLEABLE_113.
     * Others sit just past the end of a run, such as 2130970150 after STYLEABLE_111 and 2130970387
     * after STYLEABLE_130.
     */
    public static final int[] STYLEABLE_154 = new int[]{2130969662, 2130969728, 2130969807, 2130969808, 2130969837, 2130969838, 2130969839, 2130969841, 2130969985, 2130969986, 2130969987, 2130970035, 2130970036, 2130970150, 2130970180, 2130970185, 2130970186, 2130970187, 2130970212, 2130970218, 2130970219, 2130970221, 2130970222, 2130970226, 2130970387, 2130970396, 2130970437, 2130970442, 2130970472, 2130970506, 2130970508, 2130970509, 2130970518, 2130970519, 2130970529};
    /**
     * 14 entries, positions 0 to 13. Three ids from 16843044 to 16843074 come first.
     */
    public static final int[] STYLEABLE_155 = new int[]{16843044, 16843045, 16843074, 2130969585, 2130969617, 2130970569, 2130970570, 2130970572, 2130970679, 2130970680, 2130970681, 2130970720, 2130970727, 2130970728};
    public static final int[] STYLEABLE_156 = new int[]{2130970754};
    public static final int[] STYLEABLE_157 = new int[]{16842754, 16842994, 16843087};
    /**
     * 26 entries: 2130970573 to 2130970594 at positions 0 to 21, then 2130970596, 2130970598,
     * 2130970599 and 2130970600 at positions 22 to 25.
     */
    public static final int[] STYLEABLE_158 = new int[]{2130970573, 2130970574, 2130970575, 2130970576, 2130970577, 2130970578, 2130970579, 2130970580, 2130970581, 2130970582, 2130970583, 2130970584, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589, 2130970590, 2130970591, 2130970592, 2130970593, 2130970594, 2130970596, 2130970598, 2130970599, 2130970600};
    /**
     * 16 entries, positions 0 to 15. Its final four ids are shared with the end of STYLEABLE_18.
     */
    public static final int[] STYLEABLE_159 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969101, 2130969110, 2130970606, 2130970661};
    /**
     * 14 entries. Its first three ids, 16842901 to 16842903, also open STYLEABLE_120 and
     * STYLEABLE_159.
     */
    public static final int[] STYLEABLE_160 = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, 2130968686, 2130968687, 2130970652, 2130970662, 2130970663};
    public static final int[] STYLEABLE_161 = new int[]{2130970656};
    /**
     * 67 entries, positions 0 to 66. The consecutive ids 2130968695 to 2130968705 fill positions 7
     * to 17.
     */
    public static final int[] STYLEABLE_162 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969040, 2130969126, 2130969127, 2130969128, 2130969129, 2130969136, 2130969137, 2130969138, 2130969139, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969495, 2130969496, 2130969497, 2130969513, 2130969514, 2130969515, 2130969572, 2130969575, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130970563, 2130970564, 2130970565};
    public static final int[] STYLEABLE_163 = new int[]{16842804, 2130969021, 2130969022};
    /**
     * 30 entries, positions 0 to 29. The ids 2130968911 to 2130968916 sit at positions 5 to 10
     * here and at 3 to 8 in STYLEABLE_1.
     */
    public static final int[] STYLEABLE_164 = new int[]{16842927, 16843072, 2130968714, 2130968817, 2130968818, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969326, 2130969328, 2130969392, 2130969400, 2130969446, 2130969447, 2130969510, 2130970558, 2130970560, 2130970561, 2130970693, 2130970697, 2130970698, 2130970699, 2130970700, 2130970701, 2130970702, 2130970704, 2130970705};
    /**
     * Eight entries, positions 0 to 7. The first seven are at most 16843087, and the last is
     * 2130968660.
     */
    public static final int[] STYLEABLE_165 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
    /**
     * 12 entries: 16843552 to 16843560 at positions 0 to 8, then 16843770, 16843840 and
     * 2130970729. It lacks 16843551, which STYLEABLE_76 puts first.
     */
    public static final int[] STYLEABLE_166 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970729};
    /**
     * 11 entries. 16842960 at position 0 is also the first entry of STYLEABLE_150, 174 and 175.
     */
    public static final int[] STYLEABLE_167 = new int[]{16842960, 2130968648, 2130968904, 2130968905, 2130969004, 2130969223, 2130969435, 2130969484, 2130969625, 2130970730, 2130970732};
    /**
     * Six consecutive ids, 2130970523 to 2130970528.
     */
    public static final int[] STYLEABLE_168 = new int[]{2130970523, 2130970524, 2130970525, 2130970526, 2130970527, 2130970528};
    /**
     * Five entries. The ids 2130969537 to 2130969540 are consecutive at positions 1 to 4.
     */
    public static final int[] STYLEABLE_169 = new int[]{2130968908, 2130969537, 2130969538, 2130969539, 2130969540};
    public static final int[] STYLEABLE_170 = new int[]{16842752, 16842970, 2130969470, 2130969473, 2130970671};
    public static final int[] STYLEABLE_171 = new int[]{16842964, 2130968660, 2130968661};
    /**
     * One id, 16842948, which is also the first entry of STYLEABLE_47, 48, 51, 52 and 84.
     */
    public static final int[] STYLEABLE_172 = new int[]{16842948};
    /**
     * Seven entries: 2130970233, then the consecutive ids 2130970388 to 2130970393 at positions 1
     * to 6. 2130970233 is the id missing from STYLEABLE_114 between 2130970232 and 2130970234.
     */
    public static final int[] STYLEABLE_173 = new int[]{2130970233, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393};
    public static final int[] STYLEABLE_174 = new int[]{16842960, 16842994, 16842995};
    /**
     * 15 entries, positions 0 to 14, beginning with 16842960 and then 2130968576 and 2130968577.
     */
    public static final int[] STYLEABLE_175 = new int[]{16842960, 2130968576, 2130968577, 2130968803, 2130969004, 2130969154, 2130969155, 2130969435, 2130969440, 2130969464, 2130969484, 2130969571, 2130970730, 2130970751, 2130970762};
    /**
     * The last array, with one id, 2130968903, which STYLEABLE_48 also holds, at position 34.
     */
    public static final int[] STYLEABLE_176 = new int[]{2130968903};
}
