package com.talbetra.app.data.models
