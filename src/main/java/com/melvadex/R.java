package com.melvadex;

public final class R {
  private R() {
  }

  public static final class array {
    public static final int si_com_google_android_gms_fonts_certs = 0x7f030000;

    public static final int si_com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static final int si_com_google_android_gms_fonts_certs_prod = 0x7f030002;

    private array() {
    }
  }

  public static final class color {
    public static final int si_color_accent = 0x7f060076;

    public static final int si_color_background_dark = 0x7f060077;

    public static final int si_color_background_light = 0x7f060078;

    public static final int si_color_background_lightest = 0x7f060079;

    public static final int si_color_background_main = 0x7f06007a;

    public static final int si_color_error = 0x7f06007b;

    public static final int si_color_material_background = 0x7f06007c;

    public static final int si_color_material_error = 0x7f06007d;

    public static final int si_color_material_error_container = 0x7f06007e;

    public static final int si_color_material_inverse_on_surface = 0x7f06007f;

    public static final int si_color_material_inverse_primary = 0x7f060080;

    public static final int si_color_material_inverse_surface = 0x7f060081;

    public static final int si_color_material_on_background = 0x7f060082;

    public static final int si_color_material_on_error = 0x7f060083;

    public static final int si_color_material_on_error_container = 0x7f060084;

    public static final int si_color_material_on_primary = 0x7f060085;

    public static final int si_color_material_on_primary_container = 0x7f060086;

    public static final int si_color_material_on_secondary = 0x7f060087;

    public static final int si_color_material_on_secondary_container = 0x7f060088;

    public static final int si_color_material_on_surface = 0x7f060089;

    public static final int si_color_material_on_surface_variant = 0x7f06008a;

    public static final int si_color_material_on_tertiary = 0x7f06008b;

    public static final int si_color_material_on_tertiary_container = 0x7f06008c;

    public static final int si_color_material_outline = 0x7f06008d;

    public static final int si_color_material_outline_variant = 0x7f06008e;

    public static final int si_color_material_primary = 0x7f06008f;

    public static final int si_color_material_primary_container = 0x7f060090;

    public static final int si_color_material_scrim = 0x7f060091;

    public static final int si_color_material_secondary = 0x7f060092;

    public static final int si_color_material_secondary_container = 0x7f060093;

    public static final int si_color_material_surface = 0x7f060094;

    public static final int si_color_material_surface_tint = 0x7f060095;

    public static final int si_color_material_surface_variant = 0x7f060096;

    public static final int si_color_material_tertiary = 0x7f060097;

    public static final int si_color_material_tertiary_container = 0x7f060098;

    public static final int si_color_on_dark = 0x7f060099;

    public static final int si_color_on_light = 0x7f06009a;

    public static final int si_color_success = 0x7f06009b;

    private color() {
    }
  }

  public static final class drawable {
    public static final int si_bvn_mode_email = 0x7f0800aa;

    public static final int si_bvn_mode_sms = 0x7f0800ab;

    public static final int si_camera_capture = 0x7f0800ac;

    public static final int si_consent_contact_information = 0x7f0800ad;

    public static final int si_consent_denied = 0x7f0800ae;

    public static final int si_consent_document_information = 0x7f0800af;

    public static final int si_consent_personal_information = 0x7f0800b0;

    public static final int si_doc_v_back_hero = 0x7f0800b1;

    public static final int si_doc_v_front_hero = 0x7f0800b2;

    public static final int si_doc_v_processing_hero = 0x7f0800b3;

    public static final int si_error_enclosed_x = 0x7f0800b4;

    public static final int si_face_outline = 0x7f0800b5;

    public static final int si_logo_with_text = 0x7f0800b6;

    public static final int si_photo_capture_instruction_clear_image = 0x7f0800b7;

    public static final int si_photo_capture_instruction_good_light = 0x7f0800b8;

    public static final int si_photo_capture_instruction_remove_obstructions = 0x7f0800b9;

    public static final int si_processing_error = 0x7f0800ba;

    public static final int si_processing_success = 0x7f0800bb;

    public static final int si_smart_selfie_instructions_hero = 0x7f0800bc;

    public static final int si_smart_selfie_processing_hero = 0x7f0800bd;

    public static final int si_tf_face_search = 0x7f0800be;

    public static final int si_tf_light_flash = 0x7f0800bf;

    private drawable() {
    }
  }

  public static final class raw {
    public static final int si_anim_face = 0x7f0f0001;

    private raw() {
    }
  }

  public static final class string {
    public static final int si_agent_mode = 0x7f1000a3;

    public static final int si_allow = 0x7f1000a4;

    public static final int si_attribution_powered_by = 0x7f1000a5;

    public static final int si_biometric_kyc_processing_error_subtitle = 0x7f1000a6;

    public static final int si_biometric_kyc_processing_success_subtitle = 0x7f1000a7;

    public static final int si_biometric_kyc_processing_success_title = 0x7f1000a8;

    public static final int si_biometric_kyc_processing_title = 0x7f1000a9;

    public static final int si_biometric_kyc_product_name = 0x7f1000aa;

    public static final int si_bvn_acronym = 0x7f1000ab;

    public static final int si_bvn_email_verification = 0x7f1000ac;

    public static final int si_bvn_enter_bvn_number = 0x7f1000ad;

    public static final int si_bvn_enter_bvn_number_limit = 0x7f1000ae;

    public static final int si_bvn_enter_id_bank_verification = 0x7f1000af;

    public static final int si_bvn_enter_id_wrong_bvn = 0x7f1000b0;

    public static final int si_bvn_nibss = 0x7f1000b1;

    public static final int si_bvn_nibss_partner = 0x7f1000b2;

    public static final int si_bvn_product_name = 0x7f1000b3;

    public static final int si_bvn_select_contact_method = 0x7f1000b4;

    public static final int si_bvn_sms_verification = 0x7f1000b5;

    public static final int si_bvn_verification = 0x7f1000b6;

    public static final int si_bvn_verification_didnt_receive_otp = 0x7f1000b7;

    public static final int si_bvn_verification_didnt_receive_otp_at = 0x7f1000b8;

    public static final int si_bvn_verification_different_contact_method = 0x7f1000b9;

    public static final int si_bvn_verification_enter_otp = 0x7f1000ba;

    public static final int si_bvn_verification_invalid_otp = 0x7f1000bb;

    public static final int si_bvn_verification_otp_acronym = 0x7f1000bc;

    public static final int si_camera_permission_rationale = 0x7f1000bd;

    public static final int si_cancel = 0x7f1000be;

    public static final int si_cd_agent_mode_enabled = 0x7f1000bf;

    public static final int si_cd_logo = 0x7f1000c0;

    public static final int si_cd_selfie_capture_instructions = 0x7f1000c1;

    public static final int si_company_name = 0x7f1000c2;

    public static final int si_consent_cancel_verification = 0x7f1000c3;

    public static final int si_consent_consent_denied = 0x7f1000c4;

    public static final int si_consent_consent_denied_description = 0x7f1000c5;

    public static final int si_consent_consent_denied_title = 0x7f1000c6;

    public static final int si_consent_go_back = 0x7f1000c7;

    public static final int si_consent_info_one_description = 0x7f1000c8;

    public static final int si_consent_info_one_title = 0x7f1000c9;

    public static final int si_consent_info_three_description = 0x7f1000ca;

    public static final int si_consent_info_three_title = 0x7f1000cb;

    public static final int si_consent_info_two_description = 0x7f1000cc;

    public static final int si_consent_info_two_title = 0x7f1000cd;

    public static final int si_consent_privacy_policy = 0x7f1000ce;

    public static final int si_consent_privacy_policy_description = 0x7f1000cf;

    public static final int si_consent_sub_title = 0x7f1000d0;

    public static final int si_consent_title = 0x7f1000d1;

    public static final int si_continue = 0x7f1000d2;

    public static final int si_country_name_ghana = 0x7f1000d3;

    public static final int si_country_name_kenya = 0x7f1000d4;

    public static final int si_country_name_nigeria = 0x7f1000d5;

    public static final int si_country_name_south_africa = 0x7f1000d6;

    public static final int si_country_name_uganda = 0x7f1000d7;

    public static final int si_doc_v_capture_directive_capturing = 0x7f1000d8;

    public static final int si_doc_v_capture_directive_default = 0x7f1000d9;

    public static final int si_doc_v_capture_directive_ensure_well_lit = 0x7f1000da;

    public static final int si_doc_v_capture_directive_focusing = 0x7f1000db;

    public static final int si_doc_v_capture_error_subtitle = 0x7f1000dc;

    public static final int si_doc_v_capture_instructions_back_title = 0x7f1000dd;

    public static final int si_doc_v_capture_instructions_front_title = 0x7f1000de;

    public static final int si_doc_v_confirmation_dialog_confirm_button = 0x7f1000df;

    public static final int si_doc_v_confirmation_dialog_retake_button = 0x7f1000e0;

    public static final int si_doc_v_confirmation_dialog_subtitle = 0x7f1000e1;

    public static final int si_doc_v_confirmation_dialog_title = 0x7f1000e2;

    public static final int si_doc_v_instruction_back_subtitle = 0x7f1000e3;

    public static final int si_doc_v_instruction_back_title = 0x7f1000e4;

    public static final int si_doc_v_instruction_ready_button = 0x7f1000e5;

    public static final int si_doc_v_instruction_skip_back_id = 0x7f1000e6;

    public static final int si_doc_v_instruction_title = 0x7f1000e7;

    public static final int si_doc_v_instruction_upload_button = 0x7f1000e8;

    public static final int si_doc_v_processing_error_title = 0x7f1000e9;

    public static final int si_doc_v_processing_subtitle = 0x7f1000ea;

    public static final int si_doc_v_processing_success_subtitle = 0x7f1000eb;

    public static final int si_doc_v_processing_success_title = 0x7f1000ec;

    public static final int si_doc_v_processing_title = 0x7f1000ed;

    public static final int si_doc_v_product_name = 0x7f1000ee;

    public static final int si_doc_v_validation_image_too_small = 0x7f1000ef;

    public static final int si_enhanced_docv_product_name = 0x7f1000f0;

    public static final int si_error_message_2201 = 0x7f1000f1;

    public static final int si_error_message_2203 = 0x7f1000f2;

    public static final int si_error_message_2204 = 0x7f1000f3;

    public static final int si_error_message_2205 = 0x7f1000f4;

    public static final int si_error_message_2207 = 0x7f1000f5;

    public static final int si_error_message_2208 = 0x7f1000f6;

    public static final int si_error_message_2209 = 0x7f1000f7;

    public static final int si_error_message_2210 = 0x7f1000f8;

    public static final int si_error_message_2211 = 0x7f1000f9;

    public static final int si_error_message_2212 = 0x7f1000fa;

    public static final int si_error_message_2213 = 0x7f1000fb;

    public static final int si_error_message_2214 = 0x7f1000fc;

    public static final int si_error_message_2215 = 0x7f1000fd;

    public static final int si_error_message_2216 = 0x7f1000fe;

    public static final int si_error_message_2220 = 0x7f1000ff;

    public static final int si_error_message_2221 = 0x7f100100;

    public static final int si_error_message_2301 = 0x7f100101;

    public static final int si_error_message_2314 = 0x7f100102;

    public static final int si_error_message_2401 = 0x7f100103;

    public static final int si_error_message_2405 = 0x7f100104;

    public static final int si_error_message_2413 = 0x7f100105;

    public static final int si_error_message_2414 = 0x7f100106;

    public static final int si_id_field_name_bank_code = 0x7f100107;

    public static final int si_id_field_name_dob = 0x7f100108;

    public static final int si_id_field_name_first_name = 0x7f100109;

    public static final int si_id_field_name_id_number = 0x7f10010a;

    public static final int si_id_field_name_last_name = 0x7f10010b;

    public static final int si_id_type_name_alien_card = 0x7f10010c;

    public static final int si_id_type_name_bank_account = 0x7f10010d;

    public static final int si_id_type_name_bvn = 0x7f10010e;

    public static final int si_id_type_name_drivers_license = 0x7f10010f;

    public static final int si_id_type_name_national_id = 0x7f100110;

    public static final int si_id_type_name_national_id_no_photo = 0x7f100111;

    public static final int si_id_type_name_new_voter_id = 0x7f100112;

    public static final int si_id_type_name_nin_slip = 0x7f100113;

    public static final int si_id_type_name_nin_v2 = 0x7f100114;

    public static final int si_id_type_name_passport = 0x7f100115;

    public static final int si_id_type_name_phone_number = 0x7f100116;

    public static final int si_id_type_name_ssnit = 0x7f100117;

    public static final int si_id_type_name_v_nin = 0x7f100118;

    public static final int si_id_type_name_voter_id = 0x7f100119;

    public static final int si_no_internet = 0x7f10011a;

    public static final int si_offline_message = 0x7f10011b;

    public static final int si_photo_capture_instruction_clear_image_subtitle = 0x7f10011c;

    public static final int si_photo_capture_instruction_clear_image_title = 0x7f10011d;

    public static final int si_photo_capture_instruction_good_light_subtitle = 0x7f10011e;

    public static final int si_photo_capture_instruction_good_light_title = 0x7f10011f;

    public static final int si_photo_capture_instruction_remove_obstructions_subtitle = 0x7f100120;

    public static final int si_photo_capture_instruction_remove_obstructions_title = 0x7f100121;

    public static final int si_processing_error_subtitle = 0x7f100122;

    public static final int si_smart_selfie_authentication_product_name = 0x7f100123;

    public static final int si_smart_selfie_confirmation_dialog_confirm_button = 0x7f100124;

    public static final int si_smart_selfie_confirmation_dialog_retake_button = 0x7f100125;

    public static final int si_smart_selfie_confirmation_dialog_subtitle = 0x7f100126;

    public static final int si_smart_selfie_confirmation_dialog_title = 0x7f100127;

    public static final int si_smart_selfie_directive_capturing = 0x7f100128;

    public static final int si_smart_selfie_directive_face_too_close = 0x7f100129;

    public static final int si_smart_selfie_directive_face_too_far = 0x7f10012a;

    public static final int si_smart_selfie_directive_multiple_faces = 0x7f10012b;

    public static final int si_smart_selfie_directive_smile = 0x7f10012c;

    public static final int si_smart_selfie_directive_unable_to_detect_face = 0x7f10012d;

    public static final int si_smart_selfie_enrollment_product_name = 0x7f10012e;

    public static final int si_smart_selfie_instruction_ready_button = 0x7f10012f;

    public static final int si_smart_selfie_instruction_title = 0x7f100130;

    public static final int si_smart_selfie_instructions = 0x7f100131;

    public static final int si_smart_selfie_processing_close_button = 0x7f100132;

    public static final int si_smart_selfie_processing_error_title = 0x7f100133;

    public static final int si_smart_selfie_processing_retry_button = 0x7f100134;

    public static final int si_smart_selfie_processing_subtitle = 0x7f100135;

    public static final int si_smart_selfie_processing_success_subtitle = 0x7f100136;

    public static final int si_smart_selfie_processing_success_title = 0x7f100137;

    public static final int si_smart_selfie_processing_title = 0x7f100138;

    public static final int si_smart_selfie_v2_auth_product_name = 0x7f100139;

    public static final int si_smart_selfie_v2_directive_ensure_device_upright = 0x7f10013a;

    public static final int si_smart_selfie_v2_directive_ensure_entire_face_visible = 0x7f10013b;

    public static final int si_smart_selfie_v2_directive_ensure_one_face = 0x7f10013c;

    public static final int si_smart_selfie_v2_directive_keep_looking = 0x7f10013d;

    public static final int si_smart_selfie_v2_directive_look_left = 0x7f10013e;

    public static final int si_smart_selfie_v2_directive_look_right = 0x7f10013f;

    public static final int si_smart_selfie_v2_directive_look_up = 0x7f100140;

    public static final int si_smart_selfie_v2_directive_move_back = 0x7f100141;

    public static final int si_smart_selfie_v2_directive_move_closer = 0x7f100142;

    public static final int si_smart_selfie_v2_directive_need_more_light = 0x7f100143;

    public static final int si_smart_selfie_v2_directive_place_entire_head_in_frame = 0x7f100144;

    public static final int si_smart_selfie_v2_directive_poor_image_quality = 0x7f100145;

    public static final int si_smart_selfie_v2_directive_smile = 0x7f100146;

    public static final int si_smart_selfie_v2_enroll_product_name = 0x7f100147;

    public static final int si_smart_selfie_v2_submission_failed = 0x7f100148;

    public static final int si_smart_selfie_v2_submission_successful = 0x7f100149;

    public static final int si_smart_selfie_v2_submitting = 0x7f10014a;

    public static final int si_verify_identity_instruction_subtitle = 0x7f10014b;

    private string() {
    }
  }
}
