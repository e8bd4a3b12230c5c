package com.example.audiocompressor.Ads

/**
 * Made by MainActivity and handed to SplashScreen; nothing calls a member of it.
 */
class AppOpenAdManager
