/*
 * Stores a fixed table of values and nothing else: 411 int constants named RES_ID_1 to RES_ID_411,
 * holding small numbers from 0 to 71, and 142 int arrays named STYLEABLE_1 to STYLEABLE_142. There
 * are no methods, so any meaning or pairing of these values comes from the code that reads them by
 * name. The int constants are compile-time constants that javac copies into each class that reads
 * them, whereas the arrays are created once, in declaration order, when this class is initialized.
 * Values repeat across constants and across arrays, so neither a number nor an array element
 * singles out one field.
 */
package app.resource;

/**
 * Marked final, so it cannot be subclassed, and every member is static, so code refers to fields
 * as ResourceIds.RES_ID_1 or ResourceIds.STYLEABLE_1 and never needs an instance of the class.
 */
public final class ResourceIds {
    /**
     * RES_ID_1, RES_ID_4, RES_ID_5, RES_ID_17 and RES_ID_38 all equal 1. A switch therefore cannot
     * list two of them as separate case labels, because javac rejects the duplicate label. A test
     * such as x == RES_ID_1 is also true whenever x was set from RES_ID_4, so these names cannot
     * tell the cases apart at run time.
     */
    public static final int RES_ID_1 = 1;
    /**
     * Each RES_ID field is static, final, of type int and set from a literal, which makes it a
     * constant variable. javac copies the literal 10 into every class that reads RES_ID_2, so
     * changing a value here does not reach callers that were already compiled until they are
     * rebuilt too. Reading such a field also does not start initialization of this class. Because
     * they are constant expressions, these fields may appear in case labels and annotation values,
     * which the array fields cannot.
     */
    public static final int RES_ID_2 = 10;
    public static final int RES_ID_3 = 12;
    public static final int RES_ID_4 = 1;
    public static final int RES_ID_5 = 1;
    public static final int RES_ID_6 = 3;
    public static final int RES_ID_7 = 16;
    public static final int RES_ID_8 = 24;
    /**
     * Zero is a real value here: RES_ID_9, RES_ID_29, RES_ID_51 and RES_ID_54 all hold it. Zero is
     * also the default of an unassigned int field or a new int array slot, so a variable that
     * reads 0 cannot show by itself whether it came from one of these constants or was never set.
     */
    public static final int RES_ID_9 = 0;
    public static final int RES_ID_10 = 2;
    public static final int RES_ID_11 = 11;
    public static final int RES_ID_12 = 13;
    public static final int RES_ID_13 = 2;
    public static final int RES_ID_14 = 4;
    public static final int RES_ID_15 = 17;
    public static final int RES_ID_16 = 25;
    public static final int RES_ID_17 = 1;
    public static final int RES_ID_18 = 3;
    public static final int RES_ID_19 = 12;
    public static final int RES_ID_20 = 14;
    public static final int RES_ID_21 = 3;
    public static final int RES_ID_22 = 5;
    public static final int RES_ID_23 = 18;
    public static final int RES_ID_24 = 26;
    public static final int RES_ID_25 = 3;
    public static final int RES_ID_26 = 4;
    public static final int RES_ID_27 = 15;
    /**
     * RES_ID_27 and RES_ID_28 are declared side by side and both hold 15, just as RES_ID_36 and
     * RES_ID_37 both hold 16. Neighbouring names therefore give neither distinct nor consecutive
     * numbers, and code that steps from one name to the next cannot expect the value to change by
     * one.
     */
    public static final int RES_ID_28 = 15;
    public static final int RES_ID_29 = 0;
    public static final int RES_ID_30 = 4;
    public static final int RES_ID_31 = 6;
    public static final int RES_ID_32 = 19;
    public static final int RES_ID_33 = 27;
    public static final int RES_ID_34 = 4;
    public static final int RES_ID_35 = 5;
    public static final int RES_ID_36 = 16;
    public static final int RES_ID_37 = 16;
    public static final int RES_ID_38 = 1;
    public static final int RES_ID_39 = 5;
    public static final int RES_ID_40 = 7;
    public static final int RES_ID_41 = 20;
    public static final int RES_ID_42 = 28;
    public static final int RES_ID_43 = 5;
    public static final int RES_ID_44 = 6;
    public static final int RES_ID_45 = 19;
    public static final int RES_ID_46 = 2;
    public static final int RES_ID_47 = 6;
    public static final int RES_ID_48 = 8;
    public static final int RES_ID_49 = 21;
    public static final int RES_ID_50 = 29;
    /**
     * The values do not follow declaration order. RES_ID_50 is 29, RES_ID_51 drops to 0 and
     * RES_ID_52 rises to 6, so the constants, taken in source order, do not form a sorted
     * sequence. No lookup that bisects them by value would work.
     */
    public static final int RES_ID_51 = 0;
    public static final int RES_ID_52 = 6;
    public static final int RES_ID_53 = 7;
    public static final int RES_ID_54 = 0;
    public static final int RES_ID_55 = 20;
    public static final int RES_ID_56 = 7;
    public static final int RES_ID_57 = 9;
    public static final int RES_ID_58 = 22;
    public static final int RES_ID_59 = 30;
    public static final int RES_ID_60 = 1;
    public static final int RES_ID_61 = 7;
    public static final int RES_ID_62 = 8;
    public static final int RES_ID_63 = 21;
    public static final int RES_ID_64 = 0;
    public static final int RES_ID_65 = 8;
    public static final int RES_ID_66 = 23;
    public static final int RES_ID_67 = 31;
    public static final int RES_ID_68 = 2;
    public static final int RES_ID_69 = 8;
    public static final int RES_ID_70 = 9;
    public static final int RES_ID_71 = 1;
    public static final int RES_ID_72 = 9;
    public static final int RES_ID_73 = 24;
    public static final int RES_ID_74 = 32;
    public static final int RES_ID_75 = 3;
    public static final int RES_ID_76 = 9;
    public static final int RES_ID_77 = 10;
    public static final int RES_ID_78 = 0;
    public static final int RES_ID_79 = 2;
    public static final int RES_ID_80 = 10;
    public static final int RES_ID_81 = 2;
    public static final int RES_ID_82 = 25;
    public static final int RES_ID_83 = 33;
    public static final int RES_ID_84 = 4;
    public static final int RES_ID_85 = 10;
    public static final int RES_ID_86 = 11;
    public static final int RES_ID_87 = 1;
    public static final int RES_ID_88 = 11;
    public static final int RES_ID_89 = 3;
    public static final int RES_ID_90 = 26;
    public static final int RES_ID_91 = 34;
    public static final int RES_ID_92 = 5;
    public static final int RES_ID_93 = 11;
    public static final int RES_ID_94 = 12;
    public static final int RES_ID_95 = 0;
    public static final int RES_ID_96 = 2;
    public static final int RES_ID_97 = 0;
    public static final int RES_ID_98 = 12;
    public static final int RES_ID_99 = 4;
    /**
     * RES_ID_100 holds 35, not 100. The number in each field name gives its place in this list,
     * running from 1 to 411 with no gaps, and carries no arithmetic link to the stored value.
     */
    public static final int RES_ID_100 = 35;
    public static final int RES_ID_101 = 6;
    public static final int RES_ID_102 = 12;
    public static final int RES_ID_103 = 13;
    public static final int RES_ID_104 = 1;
    public static final int RES_ID_105 = 3;
    public static final int RES_ID_106 = 1;
    public static final int RES_ID_107 = 13;
    public static final int RES_ID_108 = 5;
    public static final int RES_ID_109 = 0;
    public static final int RES_ID_110 = 36;
    public static final int RES_ID_111 = 7;
    public static final int RES_ID_112 = 13;
    public static final int RES_ID_113 = 14;
    public static final int RES_ID_114 = 2;
    public static final int RES_ID_115 = 14;
    public static final int RES_ID_116 = 6;
    public static final int RES_ID_117 = 1;
    public static final int RES_ID_118 = 37;
    public static final int RES_ID_119 = 8;
    public static final int RES_ID_120 = 14;
    public static final int RES_ID_121 = 15;
    public static final int RES_ID_122 = 1;
    public static final int RES_ID_123 = 0;
    public static final int RES_ID_124 = 15;
    public static final int RES_ID_125 = 2;
    public static final int RES_ID_126 = 38;
    public static final int RES_ID_127 = 9;
    public static final int RES_ID_128 = 15;
    public static final int RES_ID_129 = 16;
    public static final int RES_ID_130 = 2;
    public static final int RES_ID_131 = 1;
    public static final int RES_ID_132 = 16;
    public static final int RES_ID_133 = 3;
    public static final int RES_ID_134 = 39;
    public static final int RES_ID_135 = 10;
    public static final int RES_ID_136 = 16;
    public static final int RES_ID_137 = 17;
    public static final int RES_ID_138 = 3;
    public static final int RES_ID_139 = 2;
    public static final int RES_ID_140 = 17;
    public static final int RES_ID_141 = 4;
    public static final int RES_ID_142 = 40;
    public static final int RES_ID_143 = 11;
    public static final int RES_ID_144 = 17;
    public static final int RES_ID_145 = 18;
    /**
     * Because the values are inlined, compiled callers hold the literal 4 rather than a reference
     * to RES_ID_146. A search of compiled classes for uses of this field can come back empty even
     * where the source reads it, so only the sources show where each constant is used.
     */
    public static final int RES_ID_146 = 4;
    public static final int RES_ID_147 = 3;
    public static final int RES_ID_148 = 18;
    public static final int RES_ID_149 = 0;
    public static final int RES_ID_150 = 5;
    public static final int RES_ID_151 = 41;
    public static final int RES_ID_152 = 18;
    public static final int RES_ID_153 = 19;
    public static final int RES_ID_154 = 6;
    public static final int RES_ID_155 = 4;
    public static final int RES_ID_156 = 19;
    public static final int RES_ID_157 = 1;
    public static final int RES_ID_158 = 6;
    public static final int RES_ID_159 = 42;
    public static final int RES_ID_160 = 19;
    public static final int RES_ID_161 = 20;
    public static final int RES_ID_162 = 7;
    public static final int RES_ID_163 = 20;
    public static final int RES_ID_164 = 2;
    public static final int RES_ID_165 = 7;
    public static final int RES_ID_166 = 43;
    public static final int RES_ID_167 = 20;
    public static final int RES_ID_168 = 21;
    public static final int RES_ID_169 = 8;
    public static final int RES_ID_170 = 21;
    public static final int RES_ID_171 = 3;
    public static final int RES_ID_172 = 8;
    public static final int RES_ID_173 = 44;
    public static final int RES_ID_174 = 0;
    public static final int RES_ID_175 = 21;
    public static final int RES_ID_176 = 22;
    public static final int RES_ID_177 = 9;
    public static final int RES_ID_178 = 22;
    public static final int RES_ID_179 = 4;
    public static final int RES_ID_180 = 9;
    public static final int RES_ID_181 = 45;
    public static final int RES_ID_182 = 1;
    public static final int RES_ID_183 = 22;
    public static final int RES_ID_184 = 23;
    public static final int RES_ID_185 = 23;
    public static final int RES_ID_186 = 5;
    public static final int RES_ID_187 = 10;
    public static final int RES_ID_188 = 46;
    public static final int RES_ID_189 = 2;
    public static final int RES_ID_190 = 23;
    public static final int RES_ID_191 = 0;
    public static final int RES_ID_192 = 24;
    public static final int RES_ID_193 = 6;
    public static final int RES_ID_194 = 12;
    public static final int RES_ID_195 = 47;
    public static final int RES_ID_196 = 24;
    public static final int RES_ID_197 = 0;
    public static final int RES_ID_198 = 1;
    public static final int RES_ID_199 = 25;
    public static final int RES_ID_200 = 7;
    public static final int RES_ID_201 = 14;
    public static final int RES_ID_202 = 48;
    public static final int RES_ID_203 = 0;
    public static final int RES_ID_204 = 25;
    public static final int RES_ID_205 = 1;
    public static final int RES_ID_206 = 2;
    public static final int RES_ID_207 = 26;
    public static final int RES_ID_208 = 8;
    public static final int RES_ID_209 = 49;
    public static final int RES_ID_210 = 1;
    public static final int RES_ID_211 = 26;
    public static final int RES_ID_212 = 3;
    public static final int RES_ID_213 = 27;
    public static final int RES_ID_214 = 9;
    public static final int RES_ID_215 = 0;
    public static final int RES_ID_216 = 50;
    public static final int RES_ID_217 = 2;
    public static final int RES_ID_218 = 27;
    public static final int RES_ID_219 = 4;
    public static final int RES_ID_220 = 30;
    public static final int RES_ID_221 = 51;
    public static final int RES_ID_222 = 3;
    public static final int RES_ID_223 = 28;
    public static final int RES_ID_224 = 5;
    public static final int RES_ID_225 = 31;
    public static final int RES_ID_226 = 0;
    public static final int RES_ID_227 = 52;
    public static final int RES_ID_228 = 4;
    public static final int RES_ID_229 = 29;
    public static final int RES_ID_230 = 6;
    public static final int RES_ID_231 = 0;
    public static final int RES_ID_232 = 32;
    public static final int RES_ID_233 = 1;
    public static final int RES_ID_234 = 53;
    public static final int RES_ID_235 = 5;
    public static final int RES_ID_236 = 30;
    public static final int RES_ID_237 = 7;
    public static final int RES_ID_238 = 1;
    public static final int RES_ID_239 = 33;
    public static final int RES_ID_240 = 2;
    public static final int RES_ID_241 = 54;
    public static final int RES_ID_242 = 6;
    public static final int RES_ID_243 = 31;
    public static final int RES_ID_244 = 8;
    public static final int RES_ID_245 = 2;
    public static final int RES_ID_246 = 34;
    public static final int RES_ID_247 = 3;
    public static final int RES_ID_248 = 55;
    public static final int RES_ID_249 = 7;
    public static final int RES_ID_250 = 32;
    public static final int RES_ID_251 = 9;
    public static final int RES_ID_252 = 3;
    public static final int RES_ID_253 = 4;
    public static final int RES_ID_254 = 56;
    public static final int RES_ID_255 = 8;
    public static final int RES_ID_256 = 33;
    public static final int RES_ID_257 = 0;
    public static final int RES_ID_258 = 4;
    public static final int RES_ID_259 = 5;
    public static final int RES_ID_260 = 57;
    public static final int RES_ID_261 = 9;
    public static final int RES_ID_262 = 34;
    public static final int RES_ID_263 = 1;
    public static final int RES_ID_264 = 6;
    public static final int RES_ID_265 = 58;
    public static final int RES_ID_266 = 10;
    public static final int RES_ID_267 = 35;
    public static final int RES_ID_268 = 2;
    /**
     * RES_ID_269 and RES_ID_270 are both 0, as are several others. Using these constants as keys
     * of a Map or members of a Set collapses them. For example, putting RES_ID_1 and RES_ID_4 into
     * a HashMap leaves one entry under key 1, and the second put replaces the first value.
     */
    public static final int RES_ID_269 = 0;
    public static final int RES_ID_270 = 0;
    public static final int RES_ID_271 = 7;
    public static final int RES_ID_272 = 59;
    public static final int RES_ID_273 = 11;
    public static final int RES_ID_274 = 36;
    public static final int RES_ID_275 = 3;
    public static final int RES_ID_276 = 1;
    public static final int RES_ID_277 = 1;
    public static final int RES_ID_278 = 0;
    public static final int RES_ID_279 = 8;
    /**
     * The largest values grow by one at widely spaced entries: 62 at RES_ID_280, 63 at RES_ID_289,
     * 64 at RES_ID_299, 65 at RES_ID_308, and so on up to 71 at RES_ID_365. Small values are
     * interleaved between them.
     */
    public static final int RES_ID_280 = 62;
    public static final int RES_ID_281 = 0;
    public static final int RES_ID_282 = 12;
    public static final int RES_ID_283 = 37;
    public static final int RES_ID_284 = 4;
    public static final int RES_ID_285 = 2;
    public static final int RES_ID_286 = 2;
    public static final int RES_ID_287 = 1;
    public static final int RES_ID_288 = 9;
    public static final int RES_ID_289 = 63;
    public static final int RES_ID_290 = 1;
    public static final int RES_ID_291 = 13;
    public static final int RES_ID_292 = 39;
    public static final int RES_ID_293 = 5;
    public static final int RES_ID_294 = 3;
    public static final int RES_ID_295 = 3;
    public static final int RES_ID_296 = 0;
    public static final int RES_ID_297 = 2;
    public static final int RES_ID_298 = 10;
    public static final int RES_ID_299 = 64;
    public static final int RES_ID_300 = 2;
    public static final int RES_ID_301 = 14;
    public static final int RES_ID_302 = 40;
    public static final int RES_ID_303 = 0;
    public static final int RES_ID_304 = 4;
    public static final int RES_ID_305 = 4;
    public static final int RES_ID_306 = 3;
    public static final int RES_ID_307 = 11;
    public static final int RES_ID_308 = 65;
    public static final int RES_ID_309 = 3;
    public static final int RES_ID_310 = 15;
    public static final int RES_ID_311 = 41;
    public static final int RES_ID_312 = 1;
    public static final int RES_ID_313 = 0;
    public static final int RES_ID_314 = 6;
    public static final int RES_ID_315 = 5;
    public static final int RES_ID_316 = 4;
    public static final int RES_ID_317 = 12;
    public static final int RES_ID_318 = 66;
    public static final int RES_ID_319 = 4;
    public static final int RES_ID_320 = 16;
    public static final int RES_ID_321 = 1;
    public static final int RES_ID_322 = 7;
    public static final int RES_ID_323 = 6;
    public static final int RES_ID_324 = 5;
    public static final int RES_ID_325 = 13;
    public static final int RES_ID_326 = 67;
    public static final int RES_ID_327 = 5;
    public static final int RES_ID_328 = 17;
    public static final int RES_ID_329 = 0;
    public static final int RES_ID_330 = 2;
    public static final int RES_ID_331 = 8;
    public static final int RES_ID_332 = 7;
    public static final int RES_ID_333 = 6;
    public static final int RES_ID_334 = 14;
    public static final int RES_ID_335 = 68;
    public static final int RES_ID_336 = 6;
    public static final int RES_ID_337 = 18;
    public static final int RES_ID_338 = 1;
    public static final int RES_ID_339 = 3;
    public static final int RES_ID_340 = 9;
    public static final int RES_ID_341 = 8;
    public static final int RES_ID_342 = 0;
    public static final int RES_ID_343 = 7;
    public static final int RES_ID_344 = 15;
    public static final int RES_ID_345 = 69;
    public static final int RES_ID_346 = 7;
    public static final int RES_ID_347 = 19;
    public static final int RES_ID_348 = 0;
    public static final int RES_ID_349 = 2;
    public static final int RES_ID_350 = 4;
    public static final int RES_ID_351 = 10;
    public static final int RES_ID_352 = 9;
    public static final int RES_ID_353 = 8;
    public static final int RES_ID_354 = 16;
    public static final int RES_ID_355 = 70;
    public static final int RES_ID_356 = 8;
    public static final int RES_ID_357 = 20;
    public static final int RES_ID_358 = 1;
    public static final int RES_ID_359 = 3;
    public static final int RES_ID_360 = 5;
    public static final int RES_ID_361 = 10;
    public static final int RES_ID_362 = 0;
    public static final int RES_ID_363 = 9;
    public static final int RES_ID_364 = 17;
    /**
     * RES_ID_365 holds 71, the largest value among the RES_ID constants, and the smallest is 0.
     * None is negative, so each passes the lower bound of an array index. Whether it passes the
     * upper bound depends on the array: STYLEABLE_2 has length 1, so only a value of 0 indexes it
     * without an ArrayIndexOutOfBoundsException.
     */
    public static final int RES_ID_365 = 71;
    public static final int RES_ID_366 = 21;
    public static final int RES_ID_367 = 4;
    public static final int RES_ID_368 = 6;
    public static final int RES_ID_369 = 11;
    public static final int RES_ID_370 = 10;
    public static final int RES_ID_371 = 18;
    public static final int RES_ID_372 = 23;
    public static final int RES_ID_373 = 0;
    public static final int RES_ID_374 = 5;
    public static final int RES_ID_375 = 7;
    public static final int RES_ID_376 = 12;
    public static final int RES_ID_377 = 11;
    public static final int RES_ID_378 = 19;
    /**
     * RES_ID_379 and RES_ID_380 are another adjacent pair that both hold 0, following RES_ID_378
     * at 19. The value sequence keeps falling back to small numbers all the way to the end of the
     * list.
     */
    public static final int RES_ID_379 = 0;
    public static final int RES_ID_380 = 0;
    public static final int RES_ID_381 = 1;
    public static final int RES_ID_382 = 6;
    public static final int RES_ID_383 = 8;
    public static final int RES_ID_384 = 0;
    public static final int RES_ID_385 = 13;
    public static final int RES_ID_386 = 12;
    public static final int RES_ID_387 = 20;
    public static final int RES_ID_388 = 1;
    public static final int RES_ID_389 = 1;
    public static final int RES_ID_390 = 2;
    public static final int RES_ID_391 = 7;
    public static final int RES_ID_392 = 9;
    public static final int RES_ID_393 = 1;
    public static final int RES_ID_394 = 0;
    public static final int RES_ID_395 = 13;
    public static final int RES_ID_396 = 21;
    public static final int RES_ID_397 = 2;
    public static final int RES_ID_398 = 2;
    public static final int RES_ID_399 = 8;
    public static final int RES_ID_400 = 10;
    public static final int RES_ID_401 = 1;
    public static final int RES_ID_402 = 14;
    public static final int RES_ID_403 = 22;
    public static final int RES_ID_404 = 0;
    public static final int RES_ID_405 = 9;
    public static final int RES_ID_406 = 11;
    public static final int RES_ID_407 = 0;
    public static final int RES_ID_408 = 0;
    public static final int RES_ID_409 = 2;
    public static final int RES_ID_410 = 15;
    /**
     * RES_ID_411, holding 23, closes the run of 411 int constants, and the array fields follow it.
     */
    public static final int RES_ID_411 = 23;
    /**
     * Unlike the int constants, the arrays are not constant expressions. Each one is allocated and
     * filled by the class's static initializer in declaration order, and callers read it through
     * the field at run time instead of getting a copy at compile time. STYLEABLE_1 holds 29
     * values, so its valid indices are 0 to 28. Its elements rise strictly, so
     * Arrays.binarySearch(STYLEABLE_1, 2130969015) returns 12. Inserting a value out of order
     * would make such searches give wrong results without raising any error.
     */
    public static final int[] STYLEABLE_1 = {2130968645, 2130968652, 2130968653, 2130968867, 2130968868, 2130968869,
            2130968870, 2130968871, 2130968872, 2130968951, 2130968974, 2130968975, 2130969015, 2130969137, 2130969145,
            2130969151, 2130969152, 2130969156, 2130969175, 2130969198, 2130969326, 2130969458, 2130969507, 2130969514,
            2130969515, 2130969642, 2130969646, 2130969777, 2130969791};
    /**
     * STYLEABLE_2 has one element, so STYLEABLE_2[0] is 16842931 and any other index throws
     * ArrayIndexOutOfBoundsException. Arrays.binarySearch returns 0 for that key. For a missing
     * key it returns -(insertion point) - 1, which is -1 for a smaller key such as 16842930 and -2
     * for a larger key such as 16842932.
     */
    public static final int[] STYLEABLE_2 = {16842931};
    /**
     * 16843071 is the only element here, but it also sits at index 0 of STYLEABLE_27 and index 11
     * of STYLEABLE_38. The same value has a different position in each array that holds it.
     */
    public static final int[] STYLEABLE_3 = {16843071};
    /**
     * A zero-length array has length 0: a for-each loop over it runs no iterations, index 0
     * already throws, and Arrays.binarySearch returns -1 for any key. STYLEABLE_14 is a separate
     * empty array, so Arrays.equals on the two is true while == is false.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * STYLEABLE_5 shares values with STYLEABLE_1 at other positions. 2130969646 is at index 4 here
     * but at index 26 in STYLEABLE_1, and 2130969791 is at index 5 here but index 28 there. An
     * index found in one array cannot be reused to read the same value from the other.
     */
    public static final int[] STYLEABLE_5 = {2130968645, 2130968652, 2130968801, 2130969137, 2130969646, 2130969791};
    public static final int[] STYLEABLE_6 = {2130969044, 2130969181};
    /**
     * STYLEABLE_7 has 8 elements and mixes two magnitudes. 16842994 comes first, then seven values
     * just above 2130968000. The array ascends, so the smaller band comes before the larger. Every
     * element stays below Integer.MAX_VALUE, 2147483647, so all of them are stored as positive
     * ints with no wrap to negative.
     */
    public static final int[] STYLEABLE_7 = {16842994, 2130968709, 2130968712, 2130969314, 2130969315, 2130969454,
            2130969584, 2130969592};
    /**
     * STYLEABLE_8 holds the same six values in the same order as STYLEABLE_123, yet the two fields
     * point to different array objects. STYLEABLE_8 == STYLEABLE_123 is false while
     * Arrays.equals(STYLEABLE_8, STYLEABLE_123) is true, so these arrays must be compared by
     * contents.
     */
    public static final int[] STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 sits at index 1 here, at index 0 of STYLEABLE_10 and as the only element of
     * STYLEABLE_124. A position belongs to one array, so an offset taken from any one of these
     * three does not carry over to the others.
     */
    public static final int[] STYLEABLE_9 = {16842960, 16843161};
    public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130969015, 2130969045, 2130969303,
            2130969304, 2130969305, 2130969631};
    public static final int[] STYLEABLE_12 = {2130969622, 2130969623, 2130969627, 2130969628};
    public static final int[] STYLEABLE_13 = {2130969299, 2130969300, 2130969301};
    public static final int[] STYLEABLE_14 = new int[0];
    public static final int[] STYLEABLE_15 = {16843033, 2130969611, 2130969774, 2130969775};
    public static final int[] STYLEABLE_16 = {16843074, 2130969770, 2130969771, 2130969772};
    /**
     * All seven values of STYLEABLE_17 lie in the smaller band, from 16842804 to 16843667. None
     * reaches the 2130968000 range that most other arrays use.
     */
    public static final int[] STYLEABLE_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_18 = {16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643,
            2130968996, 2130968997, 2130968998, 2130968999, 2130969001, 2130969002, 2130969003, 2130969004, 2130969019,
            2130969079, 2130969115, 2130969124, 2130969224, 2130969307, 2130969689, 2130969744};
    /**
     * STYLEABLE_19 is one of the longest arrays, with 127 elements at indices 0 to 126. Its first
     * two values are in the smaller band and the rest are in the larger. Because it ascends,
     * Arrays.binarySearch needs about seven comparisons to find or rule out a key, where a linear
     * scan may need all 127.
     */
    public static final int[] STYLEABLE_19 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968614, 2130968616, 2130968617, 2130968618, 2130968619, 2130968637, 2130968682, 2130968701,
            2130968702, 2130968703, 2130968704, 2130968705, 2130968714, 2130968715, 2130968748, 2130968759, 2130968814,
            2130968815, 2130968816, 2130968818, 2130968819, 2130968820, 2130968821, 2130968840, 2130968842, 2130968853,
            2130968882, 2130968971, 2130968972, 2130968973, 2130968977, 2130968982, 2130969008, 2130969009, 2130969012,
            2130969013, 2130969014, 2130969151, 2130969169, 2130969310, 2130969311, 2130969312, 2130969313, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969483,
            2130969484, 2130969485, 2130969506, 2130969508, 2130969524, 2130969526, 2130969527, 2130969528, 2130969553,
            2130969554, 2130969555, 2130969556, 2130969603, 2130969604, 2130969654, 2130969712, 2130969714, 2130969715,
            2130969716, 2130969718, 2130969719, 2130969720, 2130969721, 2130969732, 2130969733, 2130969794, 2130969795,
            2130969797, 2130969798, 2130969843, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862,
            2130969863, 2130969864, 2130969865, 2130969866};
    /**
     * STYLEABLE_20 holds twelve values, all in the larger band. Its first value, 2130968646, lies
     * between the first two elements of STYLEABLE_1, so the two arrays do not start from a common
     * value.
     */
    public static final int[] STYLEABLE_20 = {2130968646, 2130968656, 2130968657, 2130968659, 2130968660, 2130968661,
            2130969153, 2130969154, 2130969384, 2130969464, 2130969841, 2130969842};
    /**
     * The single small value 16843065 leads this nine-element array at index 0. The eight larger
     * values fill indices 1 to 8 in ascending order.
     */
    public static final int[] STYLEABLE_21 = {16843065, 2130969142, 2130969176, 2130969398, 2130969575, 2130969578,
            2130969806, 2130969809, 2130969814};
    public static final int[] STYLEABLE_22 = {2130968615, 2130968654, 2130969015, 2130969063, 2130969064, 2130969065,
            2130969066, 2130969067, 2130969068, 2130969069, 2130969146, 2130969392, 2130969457, 2130969476, 2130969478,
            2130969479, 2130969538};
    public static final int[] STYLEABLE_23 = {16843072, 2130968857, 2130969192};
    public static final int[] STYLEABLE_24 = {16843039, 16843040, 16843840, 2130968654, 2130968668, 2130968669,
            2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130968677, 2130969131, 2130969333,
            2130969334, 2130969335, 2130969476, 2130969478, 2130969479, 2130969482, 2130969562, 2130969570, 2130969574};
    public static final int[] STYLEABLE_25 = {2130968620};
    public static final int[] STYLEABLE_26 = {2130969523, 2130969573};
    public static final int[] STYLEABLE_27 = {16843071, 16843072, 2130968725, 2130968726, 2130968727, 2130968729,
            2130968730, 2130968731, 2130968873, 2130968874, 2130968876, 2130968877, 2130968879};
    public static final int[] STYLEABLE_28 = {16843016, 2130968745, 2130968746, 2130968747};
    public static final int[] STYLEABLE_29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968751, 2130968752, 2130968756, 2130968757, 2130968760, 2130968761, 2130968762, 2130968764, 2130968765,
            2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968775, 2130968776, 2130968777, 2130968779,
            2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130969033, 2130969143,
            2130969157, 2130969161, 2130969540, 2130969562, 2130969570, 2130969581, 2130969734, 2130969749};
    public static final int[] STYLEABLE_30 = {2130968750, 2130968771, 2130968772, 2130968773, 2130969558, 2130969593,
            2130969594};
    public static final int[] STYLEABLE_31 = {2130969177, 2130969179, 2130969180};
    public static final int[] STYLEABLE_32 = {2130968790, 2130968793};
    public static final int[] STYLEABLE_33 = {2130968791, 2130969364, 2130969559};
    public static final int[] STYLEABLE_34 = {2130968805, 2130968806, 2130968807, 2130968880, 2130969047, 2130969048,
            2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969062, 2130969126, 2130969387,
            2130969547, 2130969549, 2130969632, 2130969777, 2130969779, 2130969780, 2130969787, 2130969790, 2130969793};
    public static final int[] STYLEABLE_35 = {2130969237, 2130969238};
    public static final int[] STYLEABLE_36 = {16843173, 16843551, 16844359, 2130968621, 2130969220};
    public static final int[] STYLEABLE_37 = {16843015, 2130968706, 2130968716, 2130968717};
    /**
     * STYLEABLE_38, STYLEABLE_39 and STYLEABLE_41 share long runs of values but are not aligned.
     * Each begins at 16842948, yet the sets of elements inserted differ, so the same value lands
     * at different indices in each array.
     */
    public static final int[] STYLEABLE_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968625, 2130968628, 2130968663, 2130968664, 2130968665, 2130968744, 2130968862, 2130968863, 2130968995,
            2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103,
            2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
            2130969133, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969297, 2130969302, 2130969448, 2130969449, 2130969491, 2130969499, 2130969504,
            2130969518, 2130969519, 2130969520, 2130969817, 2130969819, 2130969821, 2130969848};
    /**
     * STYLEABLE_39 starts with a longer run of small values than STYLEABLE_38, including 16842965
     * to 16842969. As a result, its large values begin at a later index than in STYLEABLE_38.
     */
    public static final int[] STYLEABLE_39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968663, 2130968664,
            2130968665, 2130968744, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968859, 2130968862,
            2130968863, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109, 2130969110, 2130969111, 2130969112,
            2130969113, 2130969133, 2130969231, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969297, 2130969298, 2130969302};
    public static final int[] STYLEABLE_40 = {2130968865, 2130969503};
    /**
     * STYLEABLE_41 adds 16843189 and 16843190 at indices 13 and 14, right after 16843072. Every
     * shared value that follows is shifted by two compared with STYLEABLE_38. For example,
     * 16843551 is at index 13 in STYLEABLE_38 but at index 15 here.
     */
    public static final int[] STYLEABLE_41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968625, 2130968628, 2130968663, 2130968664, 2130968665, 2130968744, 2130968858,
            2130968862, 2130968863, 2130968969, 2130968995, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099,
            2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969109,
            2130969110, 2130969111, 2130969112, 2130969113, 2130969133, 2130969239, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969297, 2130969302, 2130969448, 2130969449, 2130969491,
            2130969499, 2130969504, 2130969520, 2130969819, 2130969821};
    public static final int[] STYLEABLE_42 = {2130969219, 2130969630};
    public static final int[] STYLEABLE_43 = {16842931, 2130969234, 2130969235, 2130969236, 2130969285, 2130969295,
            2130969296};
    public static final int[] STYLEABLE_44 = {2130968635, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949,
            2130968950, 2130968952, 2130968953, 2130968954, 2130969396};
    public static final int[] STYLEABLE_45 = {2130968633, 2130968634, 2130968662, 2130968813, 2130969000, 2130969130,
            2130969602, 2130969755};
    public static final int[] STYLEABLE_46 = {2130969015};
    public static final int[] STYLEABLE_47 = {2130968804, 2130969015, 2130969055, 2130969056, 2130969143, 2130969581,
            2130969585};
    /**
     * STYLEABLE_48 holds 2130968666 and 2130968667, and STYLEABLE_50 holds only the first of them.
     * Index 0 gives the same value in both, but index 1 exists only here.
     */
    public static final int[] STYLEABLE_48 = {2130968666, 2130968667};
    public static final int[] STYLEABLE_49 = {16842766, 2130968654, 2130968655, 2130968681, 2130969015, 2130969033,
            2130969070, 2130969071, 2130969143, 2130969155, 2130969386, 2130969513, 2130969540, 2130969562, 2130969570,
            2130969581, 2130969836};
    public static final int[] STYLEABLE_50 = {2130968666};
    public static final int[] STYLEABLE_51 = {2130969209, 2130969308};
    public static final int[] STYLEABLE_52 = {2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
            2130969122};
    public static final int[] STYLEABLE_53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969114,
            2130969123, 2130969124, 2130969125, 2130969826};
    public static final int[] STYLEABLE_54 = {16843017, 16843264, 2130969128};
    /**
     * STYLEABLE_56 is this array with its middle value removed. Index 1 reads 16842960 here but
     * 16842961 there, so code that drops or adds an element shifts every later position by one.
     */
    public static final int[] STYLEABLE_55 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_56 = {16842755, 16842961};
    public static final int[] STYLEABLE_57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_58 = {16843173, 16844052};
    public static final int[] STYLEABLE_59 = {2130968623, 2130968678, 2130968700, 2130968881, 2130968942, 2130969170,
            2130969171, 2130969172, 2130969173, 2130969474, 2130969542, 2130969543, 2130969544, 2130969850};
    /**
     * The seven values of STYLEABLE_60 appear in the same order inside STYLEABLE_24, at indices 14
     * to 20 there and 0 to 6 here. Reading the same value from both therefore needs an offset of
     * 14 for that stretch.
     */
    public static final int[] STYLEABLE_60 = {2130969333, 2130969334, 2130969335, 2130969476, 2130969478, 2130969479,
            2130969482};
    public static final int[] STYLEABLE_61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969129, 2130969448, 2130969450,
            2130969817, 2130969819, 2130969821};
    /**
     * STYLEABLE_62 and STYLEABLE_64 both have 21 elements, and their first sixteen entries,
     * indices 0 to 15, are identical. At index 16 they part: this array holds 2130969852 where
     * STYLEABLE_64 holds 2130969851. A check on length or prefix alone would wrongly treat the two
     * as equal.
     */
    public static final int[] STYLEABLE_62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968944, 2130969129, 2130969448, 2130969450, 2130969819, 2130969821,
            2130969852, 2130969853, 2130969854, 2130969855, 2130969856};
    public static final int[] STYLEABLE_63 = {2130968944, 2130968995, 2130969129, 2130969217, 2130969450, 2130969491,
            2130969493, 2130969494, 2130969495, 2130969496, 2130969596, 2130969819};
    /**
     * STYLEABLE_64 ends at 2130969855 and STYLEABLE_62 ends at 2130969856. Besides index 16, their
     * last elements also differ.
     */
    public static final int[] STYLEABLE_64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968944, 2130969129, 2130969448, 2130969450, 2130969819, 2130969821,
            2130969851, 2130969852, 2130969853, 2130969854, 2130969855};
    public static final int[] STYLEABLE_65 = {2130969129, 2130969450, 2130969451, 2130969452, 2130969466, 2130969468,
            2130969469, 2130969823, 2130969824, 2130969825, 2130969845, 2130969846, 2130969847};
    public static final int[] STYLEABLE_66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968663, 2130968664, 2130968665, 2130968744, 2130968862, 2130968863, 2130969133,
            2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
            2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969297, 2130969302, 2130969385, 2130969389, 2130969397, 2130969401};
    public static final int[] STYLEABLE_67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968975,
            2130968980, 2130969390, 2130969579};
    public static final int[] STYLEABLE_68 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_69 = {2130969174, 2130969178};
    public static final int[] STYLEABLE_70 = {16843436, 16843437};
    public static final int[] STYLEABLE_71 = {2130968647, 2130968648, 2130968649, 2130968650};
    public static final int[] STYLEABLE_72 = {2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341};
    public static final int[] STYLEABLE_73 = {16843296, 16843916, 2130969588, 2130969589, 2130969590, 2130969591};
    public static final int[] STYLEABLE_74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654,
            2130968655, 2130968890, 2130969015, 2130969156, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163,
            2130969540, 2130969562, 2130969570, 2130969634, 2130969635, 2130969792};
    public static final int[] STYLEABLE_75 = {16842766, 2130968749, 2130969558, 2130969594};
    public static final int[] STYLEABLE_76 = {16843277, 2130968956, 2130968957, 2130968958, 2130968959, 2130969463,
            2130969525, 2130969867, 2130969868, 2130969869};
    public static final int[] STYLEABLE_77 = {16843191, 16843192, 16843193, 16843194, 2130969190, 2130969202,
            2130969203, 2130969210, 2130969211, 2130969215};
    public static final int[] STYLEABLE_78 = {16843237, 2130968728, 2130968751, 2130968753, 2130968754, 2130968755,
            2130968756, 2130969540, 2130969562, 2130969570, 2130969624, 2130969634, 2130969635};
    public static final int[] STYLEABLE_79 = {16843015, 2130968706, 2130968708, 2130968710, 2130968711, 2130968716,
            2130968743, 2130968758, 2130969034, 2130969041, 2130969838};
    public static final int[] STYLEABLE_80 = {2130969625, 2130969626};
    public static final int[] STYLEABLE_81 = {2130968976, 2130968978, 2130968979, 2130968981, 2130969225};
    public static final int[] STYLEABLE_82 = {2130968716, 2130969838};
    /**
     * This pair, 2130969562 followed by 2130969570, also appears adjacent and in this order inside
     * STYLEABLE_24, STYLEABLE_29, STYLEABLE_49, STYLEABLE_74, STYLEABLE_101, STYLEABLE_132 and
     * several others. The pair sits at a different index in each of them.
     */
    public static final int[] STYLEABLE_83 = {2130969562, 2130969570};
    public static final int[] STYLEABLE_84 = {2130969758, 2130969759, 2130969760, 2130969810, 2130969811, 2130969812};
    /**
     * STYLEABLE_85 and STYLEABLE_86 have length 3 and differ only at index 0: 16843958 here and
     * 16842804 there. Indices 1 and 2 hold the same two values in both.
     */
    public static final int[] STYLEABLE_85 = {16843958, 16844159, 2130969307};
    public static final int[] STYLEABLE_86 = {16842804, 16844159, 2130969307};
    public static final int[] STYLEABLE_87 = {2130968792, 2130969218};
    public static final int[] STYLEABLE_88 = {2130969327, 2130969329, 2130969457, 2130969643, 2130969778};
    /**
     * Five of the six values here also appear in STYLEABLE_90, but 16843232 does not. STYLEABLE_90
     * holds 16843233 at the following position instead, so this array is not a subset of it.
     */
    public static final int[] STYLEABLE_89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * STYLEABLE_90 has 23 elements. Thirteen of them come from the smaller band, starting at
     * 16842754, and the remaining ten come from the larger band.
     */
    public static final int[] STYLEABLE_90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968622,
            2130968866, 2130969162, 2130969163, 2130969465, 2130969576, 2130969800};
    public static final int[] STYLEABLE_91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969512, 2130969636};
    public static final int[] STYLEABLE_92 = {2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407};
    public static final int[] STYLEABLE_93 = {2130968625, 2130968628, 2130968995, 2130969447, 2130969449, 2130969491,
            2130969518, 2130969519, 2130969520, 2130969819};
    public static final int[] STYLEABLE_94 = {2130969467, 2130969470};
    public static final int[] STYLEABLE_95 = {2130968631, 2130968943, 2130969231, 2130969408, 2130969448, 2130969582};
    public static final int[] STYLEABLE_96 = {2130968960, 2130969232};
    public static final int[] STYLEABLE_97 = {2130969686, 2130969687, 2130969688};
    public static final int[] STYLEABLE_98 = {16843093, 16843097, 16843173, 2130969332, 2130969562};
    public static final int[] STYLEABLE_99 = {2130968654, 2130969015, 2130969188, 2130969189, 2130969194, 2130969195,
            2130969199, 2130969200, 2130969201, 2130969213, 2130969214, 2130969215, 2130969223, 2130969391};
    public static final int[] STYLEABLE_100 = {2130969136, 2130969197, 2130969393, 2130969476, 2130969482};
    public static final int[] STYLEABLE_101 = {16842931, 16842964, 16842973, 16843039, 2130968684, 2130968978,
            2130968979, 2130969006, 2130969015, 2130969136, 2130969189, 2130969191, 2130969193, 2130969194, 2130969195,
            2130969196, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969212, 2130969215, 2130969216, 2130969391, 2130969562, 2130969570, 2130969637, 2130969638, 2130969639,
            2130969640, 2130969801};
    public static final int[] STYLEABLE_102 = {2130968789, 2130969685};
    public static final int[] STYLEABLE_103 = {2130968636, 2130968992, 2130968993, 2130968994, 2130969306, 2130969381,
            2130969388, 2130969453, 2130969461, 2130969472, 2130969541, 2130969606, 2130969607, 2130969608, 2130969609,
            2130969610, 2130969802, 2130969803, 2130969804};
    public static final int[] STYLEABLE_104 = {16843126, 16843465, 2130969473};
    public static final int[] STYLEABLE_105 = {2130969621};
    public static final int[] STYLEABLE_106 = {16842972, 16843551, 2130969273, 2130969448, 2130969848};
    public static final int[] STYLEABLE_107 = {2130969364};
    public static final int[] STYLEABLE_108 = {2130969399, 2130969840};
    public static final int[] STYLEABLE_109 = {2130969475, 2130969481};
    public static final int[] STYLEABLE_110 = {16842948, 16842987, 16842993, 2130969072, 2130969073, 2130969074,
            2130969075, 2130969076, 2130969233, 2130969539, 2130969601, 2130969612};
    public static final int[] STYLEABLE_111 = {2130969182};
    public static final int[] STYLEABLE_112 = {2130968673};
    public static final int[] STYLEABLE_113 = {16842804, 16843087, 16843088, 2130968962, 2130968965, 2130969015,
            2130969127, 2130969144, 2130969457, 2130969634, 2130969635, 2130969776};
    public static final int[] STYLEABLE_114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968626, 2130968627, 2130968638, 2130968794, 2130968856, 2130968964, 2130969132, 2130969136, 2130969144,
            2130969164, 2130969230, 2130969521, 2130969522, 2130969550, 2130969551, 2130969552, 2130969641, 2130969650,
            2130969837, 2130969849};
    public static final int[] STYLEABLE_115 = {2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968892,
            2130968893, 2130968894, 2130968895, 2130968896};
    public static final int[] STYLEABLE_116 = {2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878,
            2130968879, 2130969562, 2130969570, 2130969634, 2130969635};
    public static final int[] STYLEABLE_117 = {16843039, 16843040, 16843840, 2130968654, 2130968668, 2130968884,
            2130969562, 2130969570};
    public static final int[] STYLEABLE_118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969134,
            2130969135, 2130969221, 2130969222, 2130969400, 2130969756, 2130969757, 2130969761, 2130969762, 2130969763,
            2130969767, 2130969768, 2130969769, 2130969773, 2130969806, 2130969807, 2130969808, 2130969813};
    public static final int[] STYLEABLE_119 = {2130969598, 2130969599, 2130969600};
    public static final int[] STYLEABLE_120 = {16843039, 2130968612, 2130968629, 2130968651, 2130968654, 2130968655,
            2130969015, 2130969382, 2130969562, 2130969570};
    public static final int[] STYLEABLE_121 = {16842930, 16843126, 16843131, 16843362, 2130969507};
    public static final int[] STYLEABLE_122 = {16842960, 2130968864};
    public static final int[] STYLEABLE_123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_124 = {16843161};
    public static final int[] STYLEABLE_125 = {2130968966};
    public static final int[] STYLEABLE_126 = {16843044, 16843045, 16843074, 2130969583, 2130969605, 2130969652,
            2130969653, 2130969655, 2130969764, 2130969765, 2130969766, 2130969805, 2130969815, 2130969816};
    /**
     * 2130969838 is the only element here, but it is also the last element of STYLEABLE_79 at
     * index 10 and index 1 of STYLEABLE_82. Searching each array gives its own position.
     */
    public static final int[] STYLEABLE_127 = {2130969838};
    public static final int[] STYLEABLE_128 = {16842754, 16842994, 16843087};
    /**
     * STYLEABLE_129 holds 27 values within the span 2130969656 to 2130969684, which covers 29
     * numbers. 2130969678 and 2130969681 are absent, so element i is not STYLEABLE_129[0] + i once
     * past the first gap. For example, index 22 holds 2130969679, not 2130969678.
     */
    public static final int[] STYLEABLE_129 = {2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661,
            2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670,
            2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969679, 2130969680,
            2130969682, 2130969683, 2130969684};
    public static final int[] STYLEABLE_130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969115, 2130969124, 2130969689, 2130969744};
    public static final int[] STYLEABLE_131 = {2130969739};
    public static final int[] STYLEABLE_132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697,
            2130968698, 2130968699, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130969023,
            2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969035, 2130969036,
            2130969037, 2130969038, 2130969039, 2130969040, 2130969042, 2130969043, 2130969046, 2130969138, 2130969139,
            2130969140, 2130969141, 2130969147, 2130969148, 2130969149, 2130969150, 2130969486, 2130969487, 2130969488,
            2130969489, 2130969490, 2130969500, 2130969501, 2130969502, 2130969509, 2130969510, 2130969511, 2130969562,
            2130969570, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969647,
            2130969648, 2130969649};
    /**
     * 16842804 is index 0 here and also index 0 of STYLEABLE_17, STYLEABLE_18, STYLEABLE_29,
     * STYLEABLE_86, STYLEABLE_113, STYLEABLE_114 and STYLEABLE_135. A first element alone does not
     * identify which array a value came from.
     */
    public static final int[] STYLEABLE_133 = {16842804, 2130969031, 2130969032};
    public static final int[] STYLEABLE_134 = {16842927, 16843072, 2130968707, 2130968802, 2130968803, 2130968867,
            2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130969326, 2130969328, 2130969383, 2130969391,
            2130969455, 2130969456, 2130969507, 2130969642, 2130969644, 2130969645, 2130969777, 2130969781, 2130969782,
            2130969783, 2130969784, 2130969785, 2130969786, 2130969788, 2130969789};
    public static final int[] STYLEABLE_135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968654};
    /**
     * STYLEABLE_136 has twelve elements: the nine values 16843552 to 16843560 in a row, then
     * 16843770, 16843840 and 2130969817. It starts one value later than STYLEABLE_61, which begins
     * at 16843551.
     */
    public static final int[] STYLEABLE_136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969817};
    public static final int[] STYLEABLE_137 = {16842960, 2130968644, 2130968860, 2130968861, 2130969010, 2130969232,
            2130969445, 2130969491, 2130969613, 2130969818, 2130969820};
    public static final int[] STYLEABLE_138 = {2130968864, 2130969534, 2130969535, 2130969536, 2130969537};
    public static final int[] STYLEABLE_139 = {16842752, 16842970, 2130969477, 2130969480, 2130969754};
    public static final int[] STYLEABLE_140 = {16842964, 2130968654, 2130968655};
    /**
     * STYLEABLE_141 holds only 16842948, the value that also opens STYLEABLE_38, STYLEABLE_39,
     * STYLEABLE_41 and STYLEABLE_66.
     */
    public static final int[] STYLEABLE_141 = {16842948};
    /**
     * STYLEABLE_142 is the last array filled by the static initializer. The JVM completes class
     * initialization under a lock before any other thread may use the class, so every reader sees
     * all 142 arrays fully built and never a partly filled one.
     */
    public static final int[] STYLEABLE_142 = {16842960, 16842994, 16842995};

}
